/*
 * Shows a grid of recipes passed in the "recipes" serializable extra, with a title chosen by the
 * "recipesType" extra. setupViews finds the grid and attaches the click listener only when the
 * list is non-empty, and loadData applies the same check before building the adapter, so
 * recipesGrid is set whenever showRecipes uses it. A result of RESULT_OK from a child screen, or
 * the home button, finishes this screen with RESULT_OK so callers can close too. onDestroy clears
 * the adapter and grid.
 */
package mobi.ixtevan.cookandeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.adapter.RatedRecipeAdapter;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class UploadedRecipesActivity extends FendatraBaseActivity {

    ArrayList recipes = null;
    RatedRecipeAdapter recipesAdapter;
    GridView recipesGrid;
    
    private void showRecipes(ArrayList recipes) {
        
        // An empty or null list leaves the grid without an adapter.
        if(recipes != null && recipes.size()>0) {
            
            recipesAdapter = new RatedRecipeAdapter(context, recipes);

            recipesGrid.setAdapter(recipesAdapter);
        }       
    }
    
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_uploaded_recipes;       
    }
    
    @Override
    public void setupViews(Bundle savedInstanceState) {
        
        // Type 0 titles the screen as the recipe box and 1 as uploaded recipes; any other value
        // keeps the layout's own title.
        int recipesType = getIntent().getIntExtra("recipesType", 0);
        if(recipesType == 0) {
            ((TextView)findViewById(R.id.title)).setText(getString(R.string.recipe_box));
        } else if(recipesType == 1){
            ((TextView)findViewById(R.id.title)).setText(getString(R.string.uploaded_recipes));
        }
        
        
        recipes = (ArrayList) getIntent().getSerializableExtra("recipes");
     
        // The grid is looked up only when there are recipes, so recipesGrid stays null for an
        // empty list.
        if(recipes != null && recipes.size()>0) {
            
            recipesGrid = (GridView) findViewById(R.id.grid);
            recipesGrid.setOnItemClickListener(new UploadedRecipeClickListener(this));
        }    
    }
    
    @Override
    public void loadData(Bundle savedInstanceState) {
        if(recipes != null && recipes.size()>0) {
            showRecipes(recipes);
        }
    }
    
    public void goBack(View v) {
        super.onBackPressed();
    }
    
    public void goHome(View v) {
        setResult(Activity.RESULT_OK);
        finish();
    }
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes RESULT_OK from the child screen up to this screen's caller before finishing.
        if(requestCode == 6789) {
            if(resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        try {
            // Adapter and grid are released only when a recipe list was loaded, since otherwise
            // neither was created. Exceptions are swallowed so super.onDestroy still runs.
            if(recipes != null) {
                recipes = null;
                if(recipesAdapter != null) {
                    recipesAdapter.clear();
                    recipesAdapter = null;
                }
                if(recipesGrid != null) {
                    recipesGrid.setAdapter(null);
                    recipesGrid = null;
                }
            }       
        } catch (Exception e) {
            
        }
        super.onDestroy();
    }
}

/*
 * Loads ingredient-to-gram conversions from the units.json asset into two arrays with matching
 * indices. ingredientNames[i] names an ingredient, and conversions[i] holds its
 * ConversionEntry(unit, grams) items. initFields must run before setupViews, because setupViews
 * fills the ingredient list from ingredientNames. Clicks go to IngredientItemClickListener, and
 * the quantities list opens only while convertionsShown is true.
 */
package mobi.ixtevan.cookandeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class UnitConvertionActivity extends FendatraBaseActivity {
    
    ListView ingredientsList = null;
    ListView quantitiesList = null;
    
    Button ingredientButton = null;
    Button cupButton = null;
    TextView gramsText = null;
    
    /**
     * showConvertions opens the quantities list only while this is true.
     */
    boolean convertionsShown = false;
    
    String[] ingredientNames;
    /**
     * Indexed like ingredientNames: row i holds the unit-to-gram entries for ingredient i.
     */
    ConversionEntry[][] conversions;
    
    @Override
    public void initFields(Bundle savedInstanceState) {
        super.initFields(savedInstanceState);

        trackScreen("/app/unitconverter");
        
        InputStreamReader stream;
        try {
            // Read as UTF-8 text, so a name outside ASCII keeps its characters.
            stream = new InputStreamReader(new BufferedInputStream(getAssets().open("units.json")), "UTF-8");
            StringBuilder data = new StringBuilder();
            // Reads one char at a time until read returns -1 at the end of the stream.
            for (;;) {
                int a = stream.read();
                if (a == -1)
                    break;
                else
                    data.append((char) a);
            }
            stream.close();

            // Logs the full file contents as an event.
            logEvent(data.toString());
            JSONObject all = new JSONObject(data.toString());
            
            
            // Each top-level key is an ingredient, and each inner key is a unit with an integer
            // gram value. For example, {"Flour":{"cup":120}} gives ingredientNames[0] "Flour" and
            // conversions[0][0] ("cup", 120). The order follows JSONObject.names().
            JSONArray ingredients = all.names();
            conversions = new ConversionEntry[ingredients.length()][];
            ingredientNames = new String[ingredients.length()];
            
            for (int i=0; i<ingredients.length(); i++) {
                ingredientNames[i] = ingredients.getString(i);
                JSONObject ingredient = all.getJSONObject(ingredientNames[i]);
                JSONArray quantities = ingredient.names();
                conversions[i] = new ConversionEntry[quantities.length()];
                for (int j=0; j<quantities.length(); j++) {
                    String unit = quantities.getString(j);
                    // getInt throws JSONException for a value that is not a number, which stops
                    // the loop and leaves the later rows unset.
                    int grms = ingredient.getInt(unit);
                    conversions[i][j] = new ConversionEntry(unit, grms);
                }
            }
            
            
        } catch (JSONException e) {
            // Parse or read failures only print a stack trace, so the arrays can stay null or be
            // partly filled.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        ingredientButton= (Button) findViewById(R.id.button_ingredient);
        cupButton = (Button) findViewById(R.id.button_cup);
        gramsText = (TextView) findViewById(R.id.text_grammes);
        ingredientsList= (ListView) findViewById(R.id.list_ingredient);
        quantitiesList= (ListView) findViewById(R.id.list_quantity);

        
        // Uses the same row layout as the cuisine lists, filled with ingredient names in parse
        // order.
        ArrayAdapter adapter = new ArrayAdapter<String>(context, R.layout.country_item, R.id.text_country_item, ingredientNames);
        //Set the ListView Adapter created ArrayAdapter
        ingredientsList.setAdapter(adapter);
        ingredientsList.setOnItemClickListener(new IngredientItemClickListener(this));
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_unit_convertion;       
    }
    
    public void goBack(View v) {
        super.onBackPressed();
    }
    
    /**
     * Returns RESULT_OK so a caller that checks for it can close as well.
     */
    public void goHome(View v) {
        setResult(Activity.RESULT_OK);
        finish();
    }
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the screen started with request code 6789 reports RESULT_OK, this screen finishes
        // too.
        if(requestCode == 6789) {
            if(resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }
    
    public void showConvertions(View v) {
        
        if(convertionsShown) {
            quantitiesList.setVisibility(View.VISIBLE);
        }
    }
    
    public void showIngredients(View v) {
        ingredientsList.setVisibility(View.VISIBLE);
    }
}

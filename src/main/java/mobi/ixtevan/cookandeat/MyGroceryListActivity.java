/*
 * Shows the grocery list held by SessionStore in a ListView with two modes. Add mode binds
 * add_to_grocery_item rows, and edit mode binds grocery_item rows plus an item click listener. The
 * editMode flag and the visibility of the input panel are shared state. Each handler closes the
 * other one first, so the input panel and edit mode are rarely active together. Adapters are
 * rebuilt over groceryItems whenever the mode or the list changes, and sharing sends the items as
 * newline-separated text.
 */
package mobi.ixtevan.cookandeat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;
import mobi.ixtevan.cookandeat.util.SessionStore;

public class MyGroceryListActivity extends FendatraBaseActivity {
	LinearLayout addItemLayout;
	EditText itemInput;

	ListView groceryListView;

	ArrayList groceryItems;

	ArrayAdapter addModeAdapter;
	ArrayAdapter editModeAdapter;

	/**
	 * True while the edit-mode adapter and click listener are installed. Every path that clears it
	 * also removes the listener.
	 */
	boolean editMode = false;

	/**
	 * Puts a newline between items but none after the last one, so ["milk","eggs"] becomes
	 * "milk\neggs" and an empty list becomes "". Every item must be a String, or the cast throws.
	 */
	protected static String joinLines(ArrayList items) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < items.size(); ++i) {
			result.append((String) items.get(i));
			if (i != items.size() - 1) {
				result.append("\n");
			}
		}
		return result.toString();
	}

	/**
	 * Sets the panel to GONE before the 200 ms slide-out, so the visibility checks elsewhere
	 * already see it as hidden.
	 */
	private void hideAddItemLayout() {
		addItemLayout.setVisibility(View.GONE);
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom);
		animation.setDuration(200);
		addItemLayout.startAnimation(animation);
	}

	public void AddComment(View view) {
		// Opening the input from edit mode leaves it: the edit label comes back and the list shows
		// the add-mode layout.
		if (editMode) {
			editMode = false;
			groceryListView.setOnItemClickListener(null);
			((TextView) findViewById(R.id.text_edit)).setText(getString(R.string.edit_capital));
			addModeAdapter = new ArrayAdapter(context, R.layout.add_to_grocery_item,
					R.id.button_item, groceryItems);
			groceryListView.setAdapter(addModeAdapter);
		}

		// Toggles the input panel: it slides in when hidden and slides out otherwise.
		if (addItemLayout.getVisibility() == View.GONE) {
			addItemLayout.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
			animation.setDuration(200);
			addItemLayout.startAnimation(animation);
		} else {
			hideAddItemLayout();
		}
	}

	/**
	 * Either closes the input panel or leaves edit mode, never both, because of the else-if. It
	 * then asks for confirmation, and ClearGroceryListListener does the actual clearing.
	 */
	public void Clear(View view) {
		if (addItemLayout.getVisibility() == View.VISIBLE) {
			hideAddItemLayout();
		} else if (editMode) {
			editMode = false;
			groceryListView.setOnItemClickListener(null);
			((TextView) findViewById(R.id.text_edit)).setText(getString(R.string.edit_capital));
		}

		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(getString(R.string.clear));
		alertDialog.setMessage(getString(R.string.clear_alert));
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
				getString(R.string.yes), new ClearGroceryListListener(this));
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
				getString(R.string.no), new ClearGroceryDismissListener(this));
		alertDialog.show();
	}

	/**
	 * The input panel is hidden either way, but the mode only toggles when the list has items. The
	 * tapped view is the label, and its text switches between done and edit.
	 */
	public void Edit(View view) {
		if (addItemLayout.getVisibility() == View.VISIBLE) {
			hideAddItemLayout();
		}

		if (groceryItems != null && groceryItems.size() > 0) {
			editMode = !editMode;

			if (editMode) {
				((TextView) view).setText(getString(R.string.done));
				editModeAdapter = new ArrayAdapter(context, R.layout.grocery_item,
						R.id.button_item, groceryItems);
				groceryListView.setAdapter(editModeAdapter);
				groceryListView.setOnItemClickListener(new GroceryItemClickListener(this));
			} else {
				groceryListView.setOnItemClickListener(null);
				((TextView) view).setText(getString(R.string.edit_capital));

				addModeAdapter = new ArrayAdapter(context, R.layout.add_to_grocery_item,
						R.id.button_item, groceryItems);
				groceryListView.setAdapter(addModeAdapter);
			}
		}
	}

	/**
	 * Hides the keyboard and closes the panel with a slower 500 ms animation. The typed text is
	 * read before the field is cleared.
	 */
	public void PostComment(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(itemInput.getWindowToken(), 0);
		addItemLayout.setVisibility(View.GONE);
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom);
		animation.setDuration(500);
		addItemLayout.startAnimation(animation);
		String newItem = itemInput.getText().toString();
		itemInput.setText("");
		// The list returned by addItem replaces the local one, and the new adapter is bound to it.
		groceryItems = SessionStore.getInstance(context).addItem(newItem);
		addModeAdapter = new ArrayAdapter(context, R.layout.add_to_grocery_item,
				R.id.button_item, groceryItems);
		groceryListView.setAdapter(addModeAdapter);
	}

	public void Share(View view) {
		// An empty or null list shares nothing. Otherwise the joined text is sent as a plain-text
		// ACTION_SEND.
		if (groceryItems != null && groceryItems.size() > 0) {
			String sharedText = joinLines(groceryItems);
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, sharedText);
			sendIntent.setType("text/plain");
			startActivity(sendIntent);
		}
	}

	@Override
	public void initFields(Bundle savedInstanceState) {
		super.initFields(savedInstanceState);

		trackScreen("/app/grocerylist");
	}

	@Override
	public void setupViews(Bundle savedInstanceState) {
		addItemLayout = (LinearLayout) findViewById(R.id.llayout_addcomment);
		itemInput = (EditText) findViewById(R.id.edit_comment);

		groceryListView = (ListView) findViewById(R.id.list_grocery_items);
	}

	@Override
	public void loadData(Bundle savedInstanceState) {
		groceryItems = SessionStore.getInstance(context).getItems();

		// With a null or empty list no adapter is set, so the list view stays empty until the
		// first PostComment.
		if (groceryItems != null && groceryItems.size() > 0) {
			addModeAdapter = new ArrayAdapter(context, R.layout.add_to_grocery_item,
					R.id.button_item, groceryItems);
			groceryListView.setAdapter(addModeAdapter);
		}
	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_mygrocery_list;
	}

	public void goBack(View view) {
		super.onBackPressed();
	}
}

/*
 * Shows the psalm titles supplied by the application in a list that can be filtered by typing. A
 * button toggles the soft keyboard so the user can type a filter. Tapping a title stores it on the
 * shared application object and opens MolitvaSpActivity. Long-pressing a title stores it the same
 * way and offers to add it to the favourites.
 */
package com.symetix.android.molitveniksp;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public class PsalmiSpActivity extends ListActivity implements View.OnClickListener {
	
	private MolitvenikSpApplication aplic;
	ListView lista;
	InputMethodManager mgr;	
	Button pokaziTipkovnicuButton;
	TextView selection;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        
		aplic =  (MolitvenikSpApplication) getApplication();
        setContentView(R.layout.main);
        // The rows use the platform's simple_list_item_1 layout, which is a single TextView, so
        // the later casts of row views to TextView hold.
        setListAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1,aplic.dohvatiPopisPsalama()));        
        
        Button postavkeButton = (Button) findViewById(R.id.postavke_button);
        postavkeButton.setOnClickListener(this);
        
        pokaziTipkovnicuButton = (Button) findViewById(R.id.show_keyboard_button);
        pokaziTipkovnicuButton.setOnClickListener(this); 
        
        mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        
        lista = (ListView)findViewById(android.R.id.list);
        // With the text filter on, keys typed while the list has focus narrow the visible titles
        // to those that match.
        lista.setTextFilterEnabled(true);
        registerForContextMenu(findViewById(android.R.id.list));

	}
	
	@Override
	public void onListItemClick(ListView listView, View v, int position, long id) {
		
		
		// The flag and the selected title are set on the application object before the activity
		// starts, and the intent carries no extras.
		aplic.molitvaPsalamFavorit = 1;
		Intent intent = new Intent(this, MolitvaSpActivity.class);  		 
		TextView tekst = (TextView) v;	
		aplic.naslovOdabraneMolitve = tekst.getText().toString();
		startActivity(intent); 	
	}	

	@Override
	public void onClick(View view) {
		if(view.getId()==R.id.postavke_button){
	  	   
			Intent intent = new Intent(this, PostavkeSpActivity.class);	  		
			startActivity(intent);
		
		} else {
			
			// The keyboard state is not stored separately. It is inferred from the button's label,
			// so the label must always be one of the two string resources.
			if(pokaziTipkovnicuButton.getText().toString().equals(getResources().getString(R.string.show_keyboard))) {
							
				mgr.showSoftInput(lista, InputMethodManager.SHOW_IMPLICIT);
				pokaziTipkovnicuButton.setText(getResources().getString(R.string.hide_keyboard));
				
			} else {
				
				mgr.hideSoftInputFromWindow(lista.getWindowToken(), 0);
				pokaziTipkovnicuButton.setText(getResources().getString(R.string.show_keyboard));
				
			}
			
		}
		
	}	
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		
		super.onCreateContextMenu(menu, v, menuInfo);		
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;		
		// The long-pressed title is saved while the menu is being built, because
		// onContextItemSelected receives only the item and calls dodajPsalamUFavorite with no
		// arguments.
		aplic.naslovOdabraneMolitve = ((TextView) info.targetView).getText().toString();
		menu.setHeaderTitle(R.string.add_to_favourites);		
		menu.add(Menu.NONE, 1, Menu.NONE, R.string.favorit_add);
		menu.add(Menu.NONE, 2, Menu.NONE, R.string.favorit_cancel);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		
		super.onContextItemSelected(item);
		final int naredba = item.getItemId();
		// Only item 1 does anything. Item 2 simply lets the menu close, and every selection
		// returns true.
		switch(naredba) {
		
		  case 1: aplic.dodajPsalamUFavorite();
		  break;		
		}		
		return true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// When returning to this screen, the keyboard is hidden and the label reset, so the
		// label-based toggle starts again from the "show" state.
		mgr.hideSoftInputFromWindow(lista.getWindowToken(), 0);
		pokaziTipkovnicuButton.setText(getResources().getString(R.string.show_keyboard));
	}
	
	
}

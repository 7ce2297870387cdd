/*
 * Shows the titles of favourite rows in a filterable list and lets the user open one, remove one,
 * open settings or toggle the soft keyboard. Every list build goes through
 * aplic.dohvatiPopisFavorita, which also refreshes the application's title, text and id lists that
 * later lookups use. Opening or removing works by writing the tapped title into
 * aplic.naslovOdabraneMolitve before MolitvaSpActivity or ukloniIzFavorita reads it.
 */
package com.symetix.android.molitveniksp;

import android.app.ListActivity;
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

public class FavoritiSpActivity extends ListActivity implements View.OnClickListener {
    Button pokaziTipkovnicuButton;
    ListView lista;

    private MolitvenikSpApplication aplic;
    TextView selection;

    InputMethodManager mgr;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        aplic = (MolitvenikSpApplication) getApplication();
        setContentView(R.layout.main);
        setListAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, aplic.dohvatiPopisFavorita()));

        Button postavkeButton = (Button)findViewById(R.id.postavke_button);
        postavkeButton.setOnClickListener(this);
        pokaziTipkovnicuButton = (Button)findViewById(R.id.show_keyboard_button);
        pokaziTipkovnicuButton.setOnClickListener(this);

        mgr=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

        lista = (ListView) findViewById(android.R.id.list);
        // Text filtering lets keys typed on the soft keyboard narrow the visible titles.
        lista.setTextFilterEnabled(true);

        registerForContextMenu(findViewById(android.R.id.list));

    }

    /**
     * The adapter is rebuilt on each resume so favourites changed on other screens appear, and the
     * label is reset to match the keyboard just hidden.
     */
    public void onResume() {
        super.onResume();
        // hide the keyboard if it had been shown
        mgr.hideSoftInputFromWindow(lista.getWindowToken(), 0);
        pokaziTipkovnicuButton.setText(getResources().getString(R.string.show_keyboard) );
        setListAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, aplic.dohvatiPopisFavorita()));
    }

    @Override
    public void onListItemClick(ListView parent, View v, int position, long id) {

        // Mode 2 makes dohvatiMolitvu look the title up in the favourites lists rather than the
        // prayer or psalm lists.
        aplic.molitvaPsalamFavorit = 2;
        Intent intent = new Intent(FavoritiSpActivity.this, MolitvaSpActivity.class);
        TextView tekst = (TextView) v;
        aplic.naslovOdabraneMolitve = tekst.getText().toString();
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        if(view.getId()== R.id.postavke_button)
        {
            Intent intent = new Intent(FavoritiSpActivity.this, PostavkeSpActivity.class);
            startActivity(intent);
        }
        else {
            // Keyboard state is inferred from the button label, so the label must be flipped every
            // time the keyboard is shown or hidden, as onResume also does.
            if (pokaziTipkovnicuButton.getText().toString().equals(getResources().getString(R.string.show_keyboard))) {
                mgr.showSoftInput(lista, InputMethodManager.SHOW_IMPLICIT);
                pokaziTipkovnicuButton.setText(getResources().getString(R.string.hide_keyboard));
            } else {
                mgr.hideSoftInputFromWindow(lista.getWindowToken(), 0);
                pokaziTipkovnicuButton.setText(getResources().getString(R.string.show_keyboard));
            }
        }
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The cast holds because the menu is registered on the ListView, which supplies
        // AdapterContextMenuInfo.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
        TextView tekst = (TextView) info.targetView;
        // The title is stored now because onContextItemSelected does not reread the long-pressed
        // row.
        aplic.naslovOdabraneMolitve = tekst.getText().toString();

        menu.setHeaderTitle(R.string.remove_from_favourites);
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.favorit_delete);
        menu.add(Menu.NONE, 2, Menu.NONE, R.string.favorit_cancel);
    }

    public boolean onContextItemSelected(MenuItem  item) {
        super.onContextItemSelected(item);
        final int naredba = item.getItemId();
        switch (naredba) {
            case 1: //ukloni iz favorita
                aplic.ukloniIzFavorita();
                break;
            case 2: //odustani
                break;

        }
        // Reloading after either choice refreshes both the shown list and popisFavorita, which the
        // next removal looks titles up in.
        setListAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, aplic.dohvatiPopisFavorita()));
        return true;
    }

}

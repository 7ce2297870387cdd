/*
 * Main list screen: shows prayer titles in a filterable list, opens the tapped one in
 * MolitvaSpActivity, and from a long press adds it to favourites or shares its text. It hands the
 * choice to the application object through naslovOdabraneMolitve and mode 0, which the
 * application's lookups depend on. On creation it decides whether to show a data-processing
 * consent dialog by combining a stored preference flag, SIM and network country codes and the
 * device time zone, and records acceptance through the application. Settings and keyboard toggling
 * share one click handler.
 */
package com.symetix.android.molitveniksp;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class MolitveSpActivity extends ListActivity implements View.OnClickListener {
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
        // dohvatiPopisMolitvi also fills the prayer text and id lists used for later title
        // lookups, so it must run before any open, add or share.
        setListAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, aplic.dohvatiPopisMolitvi()));

        Button postavkeButton = (Button)findViewById(R.id.postavke_button);
        postavkeButton.setOnClickListener(this);
        pokaziTipkovnicuButton = (Button)findViewById(R.id.show_keyboard_button);
        pokaziTipkovnicuButton.setOnClickListener(this);

        mgr=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

        lista = (ListView) findViewById(android.R.id.list);
        lista.setTextFilterEnabled(true);

        registerForContextMenu(findViewById(android.R.id.list));

        // The dialog appears on every creation until acceptance is stored as 1; declining stores
        // nothing, so it returns next time.
        if (IsUserFromEU() && aplic.daliJeKorisnikPrihvatioConsent()!=1)
        {
            prikazi_EU_consent();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // hide the keyboard if it had been shown
        mgr.hideSoftInputFromWindow(lista.getWindowToken(), 0);
        pokaziTipkovnicuButton.setText(getResources().getString(R.string.show_keyboard) );
    }

    @Override
    public void onListItemClick(ListView parent, View v, int position, long id) {

        // Mode 0 makes dohvatiMolitvu look the title up among the prayers loaded for this list.
        aplic.molitvaPsalamFavorit = 0;
        Intent intent = new Intent(MolitveSpActivity.this, MolitvaSpActivity.class);
        TextView tekst = (TextView) v;
        aplic.naslovOdabraneMolitve = tekst.getText().toString();
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        if(view.getId()== R.id.postavke_button)
        {
            Intent intent = new Intent(MolitveSpActivity.this, PostavkeSpActivity.class);
            startActivity(intent);
        }
        else {
            // Keyboard state is inferred from the button label, so the label must be flipped on
            // every show or hide, as onResume also does.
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
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
        TextView tekst = (TextView) info.targetView;
        // Setting mode 0 matters for sharing: sharePrayer calls dohvatiMolitvu, which picks its
        // list by this mode, and the favourites screen may have left it at 2.
        aplic.molitvaPsalamFavorit = 0;
        aplic.naslovOdabraneMolitve = tekst.getText().toString();

        menu.setHeaderTitle(R.string.add_to_favourites);
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.favorit_add);
        menu.add(Menu.NONE, 2, Menu.NONE, R.string.share);
        menu.add(Menu.NONE, 3, Menu.NONE, R.string.favorit_cancel);
    }

    public boolean onContextItemSelected(MenuItem  item) {
        super.onContextItemSelected(item);
        final int naredba = item.getItemId();
        switch (naredba) {
            case 1: //Dodaj u favorite
                // The favourite flag goes on the row whose id sits at the title's position in the
                // prayer id array; with duplicate titles the first match wins.
                aplic.dodajMolitvuUFavorite();
                break;
            case 2: //share
                sharePrayer();
                break;
            case 3: //odustani
                break;
        }

         return true;
    }

    private void sharePrayer() {

        // ACTION_SEND with type text/plain offers the title as subject and the prayer as body to
        // any app accepting plain text, and the chooser lets the user pick one.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

        String[] recipients = new String[]{};
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, aplic.naslovOdabraneMolitve);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, aplic.dohvatiMolitvu());
        emailIntent.setType("text/plain");
        startActivity(Intent.createChooser(emailIntent, "Enviar oraci\u00f3n..."));

    }

    public void prikazi_EU_consent()
    {
        AlertDialog alertDialog = new AlertDialog.Builder(MolitveSpActivity.this).create();
        alertDialog.setTitle(getResources().getString(R.string.EU_consent_title));
        alertDialog.setMessage(getResources().getString(R.string.EU_consent_tekst));
        alertDialog.setCancelable(true);
        alertDialog.setIcon(R.drawable.myicon);

        // setButton and setButton2 are the older positive and negative button setters; only the
        // positive one stores consent.
        alertDialog.setButton(getResources().getString(R.string.navigation_dialog_button_text_yes) , new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                aplic.prihvacenEUconsent();
            }
        });

        alertDialog.setButton2(getResources().getString(R.string.navigation_dialog_button_text_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertDialog.show();
    }

    /**
     * Returns true when consent should be asked for: when the SIM country, the network country or
     * the time zone points to Europe, or when any check failed. A stored false flag short-circuits
     * to false, and the checks run in order, returning on the first match.
     */
    boolean IsUserFromEU()
    {

        ///INICIJALNA PROVJERA
       SharedPreferences settings = getSharedPreferences("localPreferences", MODE_PRIVATE);
       // A missing flag reads as true, so only an explicit false stored earlier skips every check.
       boolean vratiRezultat = settings.getBoolean("termsAccepted", true);
       if( vratiRezultat ==false)
        {
            return false;
        }
        //////////////////////////


        List< String > listEUcodes = new ArrayList<String>();

        listEUcodes.add("AT");
        listEUcodes.add("BE");
        listEUcodes.add("BG");
        listEUcodes.add("HR");
        listEUcodes.add("CY");
        listEUcodes.add("CZ");
        listEUcodes.add("DK");
        listEUcodes.add("EE");
        listEUcodes.add("FR");
        listEUcodes.add("GF");
        listEUcodes.add("PF");
        listEUcodes.add("TF");
        listEUcodes.add("DE");
        listEUcodes.add("GR");
        listEUcodes.add("HU");
        listEUcodes.add("IE");
        listEUcodes.add("IT");
        listEUcodes.add("LV");
        listEUcodes.add("LT");
        listEUcodes.add("LU");
        listEUcodes.add("MT");
        listEUcodes.add("NL");
        listEUcodes.add("PL");
        listEUcodes.add("PT");
        listEUcodes.add("RO");
        listEUcodes.add("SK");
        listEUcodes.add("SI");
        listEUcodes.add("ES");
        listEUcodes.add("SE");
        listEUcodes.add("ES");
        listEUcodes.add("GB");

//provjera po SIM kartici
        boolean error = false;
        String simCountry;
        try {

            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            simCountry =  tm.getSimCountryIso();
            if (simCountry != null) {
                // Only two-letter codes are compared, case-insensitively; an empty or longer code
                // skips this check without setting error.
                if (simCountry.length() == 2) //test country code
                {
                    simCountry = simCountry.toUpperCase();

                    //ako je kod u listi, vrati TRUE
                    for (int i = 0; i < listEUcodes.size(); i++) {
                        if (listEUcodes.get(i).equalsIgnoreCase(simCountry)) {
                            Log.d("EU detekcija", "is EU User (sim)");
                            return true;
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            error=true;
        }
        //provjera po mrezi

        try {

            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);


            //preskoci CDMA telefone
            if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {


                String networkCountry =  tm.getNetworkCountryIso();

                //test it and extract ISO CODE
                if (networkCountry != null) {
                    if (networkCountry.length() == 2) //test country code
                    {
                        networkCountry = networkCountry.toUpperCase();

                        //ako je kod u listi, vrati TRUE
                        for (int i = 0; i < listEUcodes.size(); i++) {
                            if (listEUcodes.get(i).equalsIgnoreCase(networkCountry)) {
                                Log.d("EU detekcija", "is EU User (net)");
                                return true;
                            }
                        }

                    }
                }

            }
        }
        catch (Exception e)
        {
            error=true;
        }
        //provjera po vremenskoj zoni
        try {

            String timeZoneId = TimeZone.getDefault().getID().toLowerCase();
            // Ids shorter than 10 characters, e.g. "UTC" with 3, count as a failed check;
            // "Europe/Madrid" lowercases to "europe/madrid", 13 characters containing "europe",
            // and returns true, while "America/Lima" passes the length test but matches nothing.
            if (timeZoneId.length() >= 10)
            {

                if (timeZoneId.contains("europe")) {
                    Log.d("EU detekcija", "is EU User (time) ");
                    return true;
                }

            }
            else
            {
                error=true;
            }


        }
        catch (Exception e)
        {
            error=true;
        }

        //ukoliko se zbila greska, vrati true

        if (error==true)
        {
            Log.d("EU detekcija", "is EU User (err)");
            return true;
        }

        else
        {
            return false;
        }

    }

}

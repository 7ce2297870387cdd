/*
 * Holds state shared by every screen: an SQLite database opened at start-up, title, text and id
 * lists for prayers, psalms and favourites, and the selection (naslovOdabraneMolitve plus the
 * molitvaPsalamFavorit mode) that list screens set before the prayer screen reads it. Each
 * dohvatiPopis method reloads a title list together with a text list and an id array at matching
 * positions, so lookups by title must follow a load of the matching list. Display settings and the
 * consent flag are read from the first row of table molitveFont.
 */
package com.symetix.android.molitveniksp;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.ArrayList;

public class MolitvenikSpApplication extends Application {

	private SQLiteDatabase database;
    /**
     * popisMolitvi, molitve and molitvePolje are parallel: index i holds one row's title, text and
     * _id; the psalm and favourite sets follow the same rule.
     */
    ArrayList<String> popisMolitvi = new ArrayList<String>();
    ArrayList<String> popisPsalama = new ArrayList<String>();
    ArrayList<String> popisFavorita = new ArrayList<String>();

    ArrayList<String> molitve = new ArrayList<String>();
    ArrayList<String> psalmi = new ArrayList<String>();

    private int[] psalmiPolje = new int[150];
    private int[] molitvePolje = new int[300];
    private int[] favoritiPolje = new int[300];

    ArrayList<String> favoriti = new ArrayList<String>();
    public  String naslovOdabraneMolitve;

    public int molitvaPsalamFavorit =0; //0 je molitva, 1 je psalam, 2 je favorit

	@Override
	public void onCreate() {
		super.onCreate();

		// Database failures are fatal: an IOException is wrapped in an Error and an SQLException
		// is rethrown, so the application cannot start without its database.
		DataBaseHelper myDbHelper = new DataBaseHelper(this);
		try {
		   			myDbHelper.createDataBase();
		} catch (IOException ioe) {
	        throw new Error("Unable to create database");
			
		}
		try {
			myDbHelper.openDataBase();
		}	catch(SQLException sqle){
	        throw sqle;
	        }

   		    database = myDbHelper.getWritableDatabase();
	}

	
	//vrati odabranu molitvu
	public String dohvatiMolitvu() {  //  molitvaPsalamFavorit=0 je molitva , =1 je psalam a =2 je favorit


        String vratiMolitvu;
        // Lookup is by title through indexOf; a title missing from the chosen list gives -1 and
        // get throws, and duplicate titles resolve to the first one.
        if(molitvaPsalamFavorit==0)
        {
            vratiMolitvu = molitve.get(popisMolitvi.indexOf(naslovOdabraneMolitve)  );
        }
        else if(molitvaPsalamFavorit==1)
        {
            vratiMolitvu = psalmi.get(popisPsalama.indexOf(naslovOdabraneMolitve)  );
        }
        else //favorit
        {
            vratiMolitvu = favoriti.get(popisFavorita.indexOf(naslovOdabraneMolitve)  );
        }

		return vratiMolitvu;

    }
	
	//dohvati naslov odabrane molitve
	public String dohvatiNaslovMolitve() {

			return naslovOdabraneMolitve;

	}
	
	//dohvati trenutni velicinu teksta 
	public float dohvatiVelicinuTeksta() {

        Cursor tasksCursor = database.query("molitveFont",null,null,null,null,null,null);
		tasksCursor.moveToFirst();

        float odabranFont;

        // An empty settings table yields 14; otherwise column 1 of the first row is returned
        // unchanged, even 0.
        if(tasksCursor.isAfterLast()) //nema u bazi - vrati 14
        {
        	tasksCursor.close();
        	return 14;
        }


        odabranFont = tasksCursor.getFloat(1);
        tasksCursor.close();
        
		return odabranFont;

	}
	
	//postavi novu velicinu teksta
	public void postaviVelicinuTeksta(float veliTeksta) {
	
		ContentValues values = new ContentValues();
		values.put("font_size", veliTeksta);
		// With a null where clause the update touches every row of molitveFont; on an empty table
		// it changes nothing, so reads keep returning defaults.
		database.update("molitveFont",values,null,null);
		
	}

    //vrati trenutnu velicinu naslova
    public float dohvatiVelicinuNaslova() {

        Cursor tasksCursor = database.query("molitveFont",null,null,null,null,null,null);
        tasksCursor.moveToFirst();

        float odabranFont;

        if(tasksCursor.isAfterLast()) //nema u bazi - vrati 21
        {
            tasksCursor.close();
            return 21;
        }


        odabranFont = tasksCursor.getFloat(2);
        tasksCursor.close();

        // A stored 0 or negative title size falls back to 21.
        if(odabranFont > 0) {
            return odabranFont;
        }
        else {
            return 21;   //default
        }

    }

    //postavi velicinu naslova
    public void postaviVelicinuNaslova(float velicina) {

        ContentValues values = new ContentValues();
        values.put("font_size_naslov", velicina);
        database.update("molitveFont",values,null,null);

    }
	
    @Override
    public void onTerminate() {
		database.close();
        super.onTerminate();
    }

    /// vrati popis naslova molitvi
    public ArrayList<String> dohvatiPopisMolitvi()
    {
        // Rows with _id below 243 form the prayer list, sorted by title; ids 243 and up go to the
        // psalm list, so the two never overlap.
        Cursor tasksCursor = database.query("molitve",null,"_id <243",null,null,null,"naslov ASC");
        tasksCursor.moveToFirst();

        String naslov;
        String molitva;

        int brojac = 0;

        // Clearing first makes each call rebuild the lists from the current table rather than
        // append to earlier results.
        popisMolitvi.clear();
        molitve.clear();

        while (!tasksCursor.isAfterLast())
        {
            // Columns are read by position: 0 is _id, 2 the title and 3 the text.
            naslov = tasksCursor.getString(2);
            molitva = tasksCursor.getString(3);
            molitvePolje[brojac++] = tasksCursor.getInt(0);
            popisMolitvi.add(naslov);
            molitve.add(molitva);
            tasksCursor.moveToNext();
        }
        tasksCursor.close();
        return popisMolitvi;
    }


    /// vrati popis psalama
    public ArrayList<String> dohvatiPopisPsalama()
    {

        Cursor tasksCursor = database.query("molitve",null,"_id >=243",null,null,null,"naslov ASC");
        tasksCursor.moveToFirst();

        String naslov;
        String molitva;

        int brojac = 0;

        popisPsalama.clear();
        psalmi.clear();

        while (!tasksCursor.isAfterLast())
        {
            naslov = tasksCursor.getString(2);
            molitva = tasksCursor.getString(3);
            psalmiPolje[brojac++] = tasksCursor.getInt(0);
            popisPsalama.add(naslov);
            psalmi.add(molitva);
            tasksCursor.moveToNext();
        }
        tasksCursor.close();
        return popisPsalama;
    }

    /// vrati popis favorita
    public ArrayList<String> dohvatiPopisFavorita()
    {

        // Favourites are rows from either id range whose sifra is 1, which the add methods set and
        // ukloniIzFavorita clears.
        Cursor tasksCursor = database.query("molitve",null,"sifra =1",null,null,null,"naslov ASC");
        tasksCursor.moveToFirst();

        String naslov;
        String molitva;

        int brojac = 0;

        popisFavorita.clear();
        favoriti.clear();

        while (!tasksCursor.isAfterLast())
        {
            naslov = tasksCursor.getString(2);
            molitva = tasksCursor.getString(3);
            favoritiPolje[brojac++] = tasksCursor.getInt(0);
            popisFavorita.add(naslov);
            favoriti.add(molitva);
            tasksCursor.moveToNext();
        }
        tasksCursor.close();
        return popisFavorita;
    }


    public void dodajPsalamUFavorite()
    {
        ContentValues values = new ContentValues();
        values.put("sifra", 1);
        // The id comes from the psalm id array at the title's position, so dohvatiPopisPsalama
        // must have run before this call.
        database.update("molitve",values,"_id ="+psalmiPolje[ popisPsalama.indexOf(naslovOdabraneMolitve)]  ,null);

    }

    public void dodajMolitvuUFavorite()
    {
        ContentValues values = new ContentValues();
        values.put("sifra", 1);
        database.update("molitve",values,"_id ="+molitvePolje[ popisMolitvi.indexOf(naslovOdabraneMolitve)]  ,null);

    }

    public void ukloniIzFavorita()
    {
        ContentValues values = new ContentValues();
        values.put("sifra", 0);
        // Uses the favourites arrays from the last dohvatiPopisFavorita call; the favourites
        // screen reloads afterwards so positions stay in step with the table.
        database.update("molitve",values,"_id ="+favoritiPolje[ popisFavorita.indexOf(naslovOdabraneMolitve)]  ,null);

    }

    public void postaviThemu(int tema)
    {
        ContentValues values = new ContentValues();
        values.put("theme",tema);
        database.update("molitveFont",values,null,null);

    }


    public int dohvatiThemu() {

        Cursor tasksCursor = database.query("molitveFont",null,null,null,null,null,null);
        tasksCursor.moveToFirst();

        int odabranaTema;

        if(tasksCursor.isAfterLast()) //nema u bazi - vrati 1 (books)
        {
            tasksCursor.close();
            return 1;
        }

        odabranaTema = tasksCursor.getInt(3);
        tasksCursor.close();

        // A stored theme of 0 or less counts as 1.
        if(odabranaTema >0) {
            return odabranaTema;
        }
        else {
            return 1;   //default
        }
    }

    ///vrati da li je fullscreen
    public boolean provjeriFullScreen()

    {
        Cursor tasksCursor = database.query("molitveFont",null,null,null,null,null,null);
        tasksCursor.moveToFirst();

        if(tasksCursor.isAfterLast()) //nema u bazi - vrati true
        {
            tasksCursor.close();
            return true;
        }

        int isFullScreen = tasksCursor.getInt(4);
        tasksCursor.close();

        // Any positive value in column 4 means full screen; 0 or less means windowed.
        if(isFullScreen >0) {
            return true;
        }
        else {
            return false;
        }

    }


    public void postaviFullScreen(int fullScreen)
    {
        ContentValues values = new ContentValues();
        values.put("fullscreen",fullScreen);
        database.update("molitveFont",values,null,null);

    }

    //vraca da li je korisnik prihvatio EU consent
    public float daliJeKorisnikPrihvatioConsent()
    {

        Cursor tasksCursor = database.query("molitveFont",null,null,null,null,null,null);
        tasksCursor.moveToFirst();

        float prihvacenConsent;

        if(tasksCursor.isAfterLast()) //nema u bazi - vrati 0
        {
            tasksCursor.close();
            return 0;
        }
        // stupci: id=0, velicina fonta=1, velicina naslova=2, tema=3, fullscreen=4, dodatna_1=6
        prihvacenConsent = tasksCursor.getFloat(6);
        tasksCursor.close();
        // The caller treats only a value of exactly 1 as accepted.
        return prihvacenConsent;
    }

    //sprema da je user prihvatio request za dozvolu obrade podataka
    public void prihvacenEUconsent() {

        ContentValues values = new ContentValues();
        values.put("dodatna_1", 1);

        Cursor tasksCursor = database.query("molitveFont", null, null, null, null, null, null);
        tasksCursor.moveToFirst();

        // Unlike the other setters this one inserts a row when the table is empty, so acceptance
        // is stored even before any display setting exists.
        if (tasksCursor.isAfterLast()) //nema u bazi - napravi unos
        {
            database.insert("molitveFont", null, values);
        } else {
            database.update("molitveFont", values, null, null);
        }
        tasksCursor.close();
    }
	
}

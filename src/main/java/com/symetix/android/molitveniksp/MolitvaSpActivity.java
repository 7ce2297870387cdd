/*
 * Displays the selected prayer's title and text, taken from the application object, using the
 * stored text sizes, theme and full-screen setting, plus a banner ad and a long-press menu that
 * copies title and text to the clipboard. What is shown depends on aplic.molitvaPsalamFavorit and
 * aplic.naslovOdabraneMolitve having been set by the list screen that started this activity.
 */
package com.symetix.android.molitveniksp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MolitvaSpActivity extends Activity {
	private MolitvenikSpApplication aplic;

	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        aplic = (MolitvenikSpApplication)getApplication();

        // The window feature must be requested before setContentView, otherwise the framework
        // throws.
        if(aplic.provjeriFullScreen() ==true) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        int tema = aplic.dohvatiThemu();


		setContentView(R.layout.molitva);
	     adView = (AdView)findViewById(R.id.adView);
	         AdRequest adRequest = new AdRequest.Builder().build();
	         adView.loadAd(adRequest);

		View molitvaView = findViewById(R.id.molitva);
		TextView molitvaTextView = (TextView) findViewById(R.id.TextViewTextMolitve);
		TextView naslovTextView = (TextView) findViewById(R.id.TextViewNaslov);
		ImageButton backButton = (ImageButton)findViewById(R.id.backImageButton);

	    // dohvatiMolitvu throws if the title is absent from the list picked by
	    // molitvaPsalamFavorit, because indexOf then yields -1.
	    molitvaTextView.setText(aplic.dohvatiMolitvu());
	    naslovTextView.setText(aplic.dohvatiNaslovMolitve());
	    molitvaTextView.setTextSize(aplic.dohvatiVelicinuTeksta());
	    naslovTextView.setTextSize(aplic.dohvatiVelicinuNaslova());

        registerForContextMenu(molitvaTextView);

        // Theme values other than 1, 2 and 3 leave the layout's own colours and background.
        if(tema==3) //dark theme
        {
            molitvaView.setBackgroundColor(Color.BLACK);
            molitvaTextView.setTextColor(Color.WHITE);
            naslovTextView.setTextColor(Color.WHITE);
        }

        if(tema==2) //light theme
        {
            molitvaView.setBackgroundColor(Color.WHITE);
            molitvaTextView.setTextColor(Color.BLACK);
            naslovTextView.setTextColor(Color.BLACK);
        }

        if(tema==1) //books theme
        {
            // Theme 1 keeps black text as the light theme does but replaces the plain background
            // with a drawable.
            molitvaView.setBackgroundDrawable(getResources().getDrawable(R.drawable.texture));
            molitvaTextView.setTextColor(Color.BLACK);
            naslovTextView.setTextColor(Color.BLACK);
        }


		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});

	}

	@Override
	public void onDestroy() {
		// The ad view is destroyed here, pairing with loadAd in onCreate, before the superclass
		// tears the activity down.
		adView.destroy();
		super.onDestroy();
	}

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(getString(R.string.copy_prayer))
                .add(Menu.NONE, 0, Menu.NONE, getString(R.string.copy_to_clipboard));
        // Item ids 0 and 1 are what onContextItemSelected switches on; the differing group id is
        // never checked.
        menu.add(1, 1, Menu.NONE, getString(R.string.cancel));

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        super.onContextItemSelected(item);

        final int naredba = item.getItemId();
        switch (naredba) {
            case 0: //kopiraj u clipboard
                ClipboardManager clipboard = (ClipboardManager)MolitvaSpActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard gets the title, a newline, then the full text, e.g. title "A" and
                // text "B" become "A\nB".
                clipboard.setText(aplic.dohvatiNaslovMolitve()+"\n" + aplic.dohvatiMolitvu());
                break;

            case 1: //cancel
                break;
        }
        return true;
    }


}

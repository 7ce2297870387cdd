/*
 * Lets the user adjust and preview text and heading font sizes, choose a theme and toggle
 * full-screen mode, and also offers a feedback email and a store link. Every setting is read from
 * and written straight back to the shared MolitvenikSpApplication object, so nothing is saved when
 * the activity closes. Each size button reads the current value from the application, steps it by
 * one, clamps it to the range 1 to 40, stores it, and then updates both the number label and the
 * sample text.
 */
package com.symetix.android.molitveniksp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

public class PostavkeSpActivity extends Activity {
	
	private ImageButton preuzmiBPmemo;
	private TextView sampleTextView;
	private TextView sampleNaslovTextView;
	private TextView fontSizeTextView;
	private TextView fontNaslovSizeTextView;
	/**
	 * These defaults are replaced in setUpViews with the values stored on the application, so they
	 * only matter until the views are set up.
	 */
	private float fontSize = 14;
	private float fontNaslovSize = 21;
	private MolitvenikSpApplication aplic;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        
		// The application object holds all the settings this screen reads and changes, so it must
		// be assigned before setUpViews runs.
		aplic =  (MolitvenikSpApplication) getApplication();
        setContentView(R.layout.postavke);  
        // This must follow setContentView, because every findViewById call in it needs the
        // inflated layout.
        setUpViews();

	}
	
	private void setUpViews() {
		
		final ImageButton backButtonD = (ImageButton) findViewById(R.id.backImageButtonD);
		Button mailButton = (Button) findViewById(R.id.mailButton);
		Button fontPlusButton = (Button) findViewById(R.id.fontPlusButton);
		Button fontMinusButton = (Button) findViewById(R.id.fontMinusButton);
		preuzmiBPmemo = (ImageButton) findViewById(R.id.imageButtonBP);		
		sampleTextView = (TextView) findViewById(R.id.TextView02);
		sampleNaslovTextView = (TextView) findViewById(R.id.TextView03);
		fontSizeTextView = (TextView) findViewById(R.id.fontSizeTextView);
		fontSize = aplic.dohvatiVelicinuTeksta();
		fontNaslovSize = aplic.dohvatiVelicinuNaslova();
		sampleTextView.setTextSize(fontSize);
		sampleNaslovTextView.setTextSize(fontNaslovSize);
		// Float.toString shows the size with a decimal part, so a stored 14 appears as "14.0".
		fontSizeTextView.setText(Float.toString(fontSize));		
		
		fontPlusButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// The size is re-read from the application rather than taken from the field, so
				// the stored value is the one that gets incremented. For example, 39 becomes 40,
				// and 40 becomes 41, which is then clamped back to 40.
				fontSize = aplic.dohvatiVelicinuTeksta();
				fontSize++;
				if(fontSize >= 40) fontSize = 40;
				aplic.postaviVelicinuTeksta(fontSize);
				fontSizeTextView.setText(Float.toString(fontSize));
				sampleTextView.setTextSize(fontSize);
			
			}
		});
		
		fontMinusButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				fontSize = aplic.dohvatiVelicinuTeksta();
				fontSize--;
				// The lower bound is 1. A stored 2 becomes 1, and a stored 1 drops to 0 and is
				// clamped back up to 1.
				if(fontSize <= 1) fontSize = 1;
				aplic.postaviVelicinuTeksta(fontSize);
				fontSizeTextView.setText(Float.toString(fontSize));
				sampleTextView.setTextSize(fontSize);
			
			}
		});		
		
		
		backButtonD.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		mailButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				String[] recipients ={"feedback@mail.example"};
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
				String subjectline = "Devocionario Cat\u00f3lico:";
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subjectline);
				emailIntent.setType("text/plain");
				startActivity(Intent.createChooser(emailIntent, "Send mail..."));
				// The settings screen closes as soon as the chooser is launched, so the user
				// returns to the previous screen instead of this one.
				finish();								
			}
		});
		
		preuzmiBPmemo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=com.example.android.bloodpressure"));
				startActivity(intent);				
			}
		});
		
		
		
		Button fontNaslovPlusButton = (Button) findViewById(R.id.fontNaslovPlusButton);
		Button fontNaslovMinusButton = (Button) findViewById(R.id.fontNaslovMinusButton);	
		fontNaslovSizeTextView = (TextView) findViewById(R.id.fontNaslovSizeTextView);
		// The heading size is read again here and drives only its own label; the sample heading
		// was already sized from the same stored value earlier in this method.
		fontNaslovSize = aplic.dohvatiVelicinuNaslova();
		fontNaslovSizeTextView.setText(Float.toString(fontNaslovSize));
		
		
		fontNaslovPlusButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// This mirrors the body-text buttons but uses the heading getter and setter, with
				// the same clamp of 1 to 40.
				fontNaslovSize = aplic.dohvatiVelicinuNaslova();
				fontNaslovSize++;
				if(fontNaslovSize >= 40) fontNaslovSize = 40;
				aplic.postaviVelicinuNaslova(fontNaslovSize);
				fontNaslovSizeTextView.setText(Float.toString(fontNaslovSize));
				sampleNaslovTextView.setTextSize(fontNaslovSize);
			
			}
		});
		
		fontNaslovMinusButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				fontNaslovSize = aplic.dohvatiVelicinuNaslova();
				fontNaslovSize--;
				if(fontNaslovSize <= 1) fontNaslovSize = 1;
				aplic.postaviVelicinuNaslova(fontNaslovSize);
				fontNaslovSizeTextView.setText(Float.toString(fontNaslovSize));
				sampleNaslovTextView.setTextSize(fontNaslovSize);
			
			}
		});	
		
		ImageButton theme1Button = (ImageButton) findViewById(R.id.button1t);
		ImageButton theme2Button = (ImageButton) findViewById(R.id.button2t);
		ImageButton theme3Button = (ImageButton) findViewById(R.id.button3t);
		
		// The theme buttons only store the chosen number, 1, 2 or 3, on the application; nothing
		// on this screen is redrawn to reflect the change.
		theme1Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				aplic.postaviThemu(1);										
				
			}
		});
		
		theme2Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				aplic.postaviThemu(2);										
				
			}
		});		
		
		theme3Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				aplic.postaviThemu(3);										
				
			}
		});
		
		CheckBox fullScreenCheckBox = (CheckBox) findViewById(R.id.fullScreenCheckBox);
		// The initial state is applied before the listener is attached, so checking the box here
		// does not trigger a write back to the application.
		if(aplic.provjeriFullScreen()) {
			fullScreenCheckBox.setChecked(true);			
		}
		fullScreenCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The checkbox state is stored as an int: 1 when checked and 0 when unchecked.
				if(isChecked) aplic.postaviFullScreen(1);
				else aplic.postaviFullScreen(0);										
				
			}
		});		

		
	}	
	
	
}

/*
 * Drives the app's screens under Robolectric and checks each user job against the data the app
 * ships, one test per job, then the edge rules behind them. Every test works through the one
 * application object from RuntimeEnvironment, whose stored favourites and settings are shared
 * state that helpers and assertions read and write directly. Screens are built with Robolectric
 * controllers, and started intents are read back from shadows, never really launched. The helpers
 * find rows by title, tap or long-press them, and pick context-menu items by label. The default
 * time zone is changed before each test and restored after it, because EU detection reads it.
 */
package com.symetix.android.molitveniksp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** The jobs of ../shared/jobs.md, one test each, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MolitvenikSpTest {

    /**
     * Expected full text of the Gloria prayer, compared whole by the copy and share tests; other
     * prayers are checked only by their opening words.
     */
    private static final String GLORIA = "Gloria al Padre, y al Hijo, y al Espíritu Santo. Como era en el principio, ahora y siempre, por los siglos de los siglos. Amén.";

    /**
     * JUnit builds a fresh instance for each test, so this captures the zone that was in force
     * before that test's setup changed it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void outsideEurope() {
        // The consent dialog shows only where a test puts the user in the EU.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    }

    @After
    public void restoreZone() {
        // The default time zone is global to the JVM, so without this the zone set here, or the
        // UTC set in the EU detection test, would carry into later tests.
        TimeZone.setDefault(zone);
    }

    // 1. Start
    @Test
    public void startCreatesTheDatabaseFromTheShippedDataAndKeepsItOnTheNextStart() {
        MolitvenikSpApplication app = app();
        // Expected order of the shipped prayer titles on a fresh start.
        assertEquals(Arrays.asList("Ave María", "Gloria", "Padre Nuestro"), app.dohvatiPopisMolitvi());
        markFavourites("Gloria");
        app.postaviThemu(3);

        // Running onCreate again acts as the next start; the favourite and theme 3 set above must
        // survive, so the database is not rebuilt from the shipped data.
        app.onCreate();

        assertEquals(Arrays.asList("Gloria"), app.dohvatiPopisFavorita());
        assertEquals(3, app.dohvatiThemu());
    }

    // 2. Prayer list
    @Test
    public void prayerListShowsPrayerTitlesFiltersTogglesKeyboardAndOpensSettings() {
        // Typing "gl" must narrow the three prayers to Gloria alone.
        checkListScreen(start(MolitveSpActivity.class), Arrays.asList("Ave María", "Gloria", "Padre Nuestro"), "gl", "Gloria");
    }

    // 3. Psalm list
    @Test
    public void psalmListShowsPsalmTitles() {
        // Typing "2" leaves only "Salmo 23", since neither "117" nor "133" starts with 2.
        checkListScreen(start(PsalmiSpActivity.class), Arrays.asList("Salmo 117", "Salmo 133", "Salmo 23"), "2", "Salmo 23");
    }

    // 4. Favourites list
    @Test
    public void favouritesListShowsFavouritesAndIsRebuiltWhenItComesBack() {
        markFavourites("Gloria", "Salmo 23");
        // A controller is kept instead of using start, because the test needs to pause and resume
        // the same screen.
        ActivityController<FavoritiSpActivity> controller = Robolectric.buildActivity(FavoritiSpActivity.class).setup();
        assertEquals(Arrays.asList("Gloria", "Salmo 23"), titles(controller.get()));

        controller.pause();
        // Added while the screen is paused, so the list can only show it if the screen reloads on
        // resume rather than only when created.
        markFavourites("Ave María");
        controller.resume();

        checkListScreen(controller.get(), Arrays.asList("Ave María", "Gloria", "Salmo 23"), "s", "Salmo 23");
    }

    // 5. Read
    @Test
    public void tappingARowInEachListOpensItsTextInTheStoredStyle() {
        MolitvaSpActivity prayer = tap(start(MolitveSpActivity.class), "Gloria");
        // Default style: text size 14 and title size 21, a bitmap background, black text and
        // fullscreen on.
        assertShows(prayer, "Gloria", GLORIA, 14, 21);
        assertTrue(prayer.findViewById(R.id.molitva).getBackground() instanceof BitmapDrawable);
        assertEquals(Color.BLACK, ((TextView) prayer.findViewById(R.id.TextViewTextMolitve)).getCurrentTextColor());
        assertTrue((prayer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(prayer.findViewById(R.id.adView) instanceof AdView);
        prayer.findViewById(R.id.backImageButton).performClick();
        assertTrue(prayer.isFinishing());

        // Stored settings are changed before the next screen opens, and that screen must pick them
        // up: theme 3 is expected to give a black background with a white title.
        app().postaviThemu(3);
        app().postaviFullScreen(0);
        app().postaviVelicinuTeksta(20);
        app().postaviVelicinuNaslova(30);
        MolitvaSpActivity psalm = tap(start(PsalmiSpActivity.class), "Salmo 117");
        assertShows(psalm, "Salmo 117", "Alabad a Jehová, naciones todas", 20, 30);
        assertEquals(Color.BLACK, ((ColorDrawable) psalm.findViewById(R.id.molitva).getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) psalm.findViewById(R.id.TextViewNaslov)).getCurrentTextColor());
        assertEquals(0, psalm.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The sizes 20 and 30 set above still hold; theme 2 is expected to give a white
        // background.
        app().postaviThemu(2);
        markFavourites("Padre Nuestro");
        MolitvaSpActivity favourite = tap(start(FavoritiSpActivity.class), "Padre Nuestro");
        assertShows(favourite, "Padre Nuestro", "Padre nuestro, que estás en el cielo", 20, 30);
        assertEquals(Color.WHITE, ((ColorDrawable) favourite.findViewById(R.id.molitva).getBackground()).getColor());
    }

    // 6. Copy
    @Test
    public void copyPutsTitleAndTextOnTheClipboard() {
        MolitvaSpActivity prayer = tap(start(MolitveSpActivity.class), "Gloria");
        // The copied clip must be the title, a newline, then the full text.
        longPress(prayer.findViewById(R.id.TextViewTextMolitve), R.string.copy_to_clipboard);
        ClipboardManager clipboard = prayer.getSystemService(ClipboardManager.class);
        assertEquals("Gloria\n" + GLORIA, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // 7. Add a prayer to favourites
    @Test
    public void longPressAddsAPrayerToFavourites() {
        MolitveSpActivity prayers = start(MolitveSpActivity.class);
        longPress(row(prayers, "Gloria"), R.string.favorit_add);
        assertEquals(Arrays.asList("Gloria"), titles(start(FavoritiSpActivity.class)));
    }

    // 8. Share a prayer, also right after a favourite was opened
    @Test
    public void shareSendsThePrayersTitleAndTextEvenAfterAFavouriteWasOpened() {
        MolitveSpActivity prayers = start(MolitveSpActivity.class);
        // Opening a favourite first changes what the app has last selected; the share below must
        // still send the long-pressed Gloria, not Salmo 23.
        markFavourites("Salmo 23");
        tap(start(FavoritiSpActivity.class), "Salmo 23");

        longPress(row(prayers, "Gloria"), R.string.share);

        // The chooser is what the prayers screen started; the actual send intent rides inside it
        // as EXTRA_INTENT.
        Intent chooser = shadowOf(prayers).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Enviar oración...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Gloria", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(GLORIA, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    // 9. Add a psalm to favourites
    @Test
    public void longPressAddsAPsalmToFavourites() {
        PsalmiSpActivity psalms = start(PsalmiSpActivity.class);
        longPress(row(psalms, "Salmo 23"), R.string.favorit_add);
        assertEquals(Arrays.asList("Salmo 23"), titles(start(FavoritiSpActivity.class)));
    }

    // 10. Remove from favourites; the ids stay aligned with the reloaded titles
    @Test
    public void removingFavouritesReloadsTheListAndKeepsItsIdsAligned() {
        markFavourites("Ave María", "Gloria", "Salmo 23");
        FavoritiSpActivity favourites = start(FavoritiSpActivity.class);

        // After the first removal the list shrinks and positions shift: Salmo 23 moves from
        // position 2 to 1. If the ids behind the rows were not reloaded with the titles, the
        // second removal below would remove the wrong entry.
        longPress(row(favourites, "Ave María"), R.string.favorit_delete);
        assertEquals(Arrays.asList("Gloria", "Salmo 23"), titles(favourites));
        longPress(row(favourites, "Salmo 23"), R.string.favorit_delete);

        assertEquals(Arrays.asList("Gloria"), titles(favourites));
        // The removal must reach storage, not only the shown list.
        assertEquals(Arrays.asList("Gloria"), app().dohvatiPopisFavorita());
    }

    // 11. Consent
    @Test
    public void consentIsAskedInTheEuAndYesIsStoredSoItIsNotAskedAgain() {
        // A SIM country of "hr" puts the user in the EU, so the consent dialog is expected even
        // though the zone is New York.
        telephony().setSimCountryIso("hr");
        start(MolitveSpActivity.class);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertEquals(app().getString(R.string.EU_consent_title), shadowOf(ask).getTitle().toString());

        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Work posted by the button click runs only when the main looper idles, so consent is read
        // after that.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, app().daliJeKorisnikPrihvatioConsent(), 0f);

        start(MolitveSpActivity.class);
        // No new dialog was built on the second start, so the latest dialog is still the first
        // one.
        assertSame(ask, ShadowAlertDialog.getLatestAlertDialog());
    }

    // 12. Settings, sizes
    @Test
    public void sizeButtonsStoreShowAndPreviewTheNewSizes() {
        PostavkeSpActivity settings = start(PostavkeSpActivity.class);
        // Sizes are shown as float strings, so the defaults 14 and 21 read "14.0" and "21.0".
        assertEquals("14.0", text(settings, R.id.fontSizeTextView));
        assertEquals("21.0", text(settings, R.id.fontNaslovSizeTextView));

        settings.findViewById(R.id.fontPlusButton).performClick();
        settings.findViewById(R.id.fontNaslovMinusButton).performClick();

        assertEquals("15.0", text(settings, R.id.fontSizeTextView));
        assertEquals("20.0", text(settings, R.id.fontNaslovSizeTextView));
        // getTextSize returns pixels, so the expected preview sizes go through the same sp
        // conversion as the layout.
        assertEquals(sp(15), ((TextView) settings.findViewById(R.id.TextView02)).getTextSize(), 0.01f);
        assertEquals(sp(20), ((TextView) settings.findViewById(R.id.TextView03)).getTextSize(), 0.01f);
        assertEquals(15f, app().dohvatiVelicinuTeksta(), 0f);
        assertEquals(20f, app().dohvatiVelicinuNaslova(), 0f);
    }

    // 13. Settings, theme
    @Test
    public void themeButtonsStoreTheirTheme() {
        PostavkeSpActivity settings = start(PostavkeSpActivity.class);
        // Buttons button3t, button2t and button1t store themes 3, 2 and 1 in that order.
        settings.findViewById(R.id.button3t).performClick();
        assertEquals(3, app().dohvatiThemu());
        settings.findViewById(R.id.button2t).performClick();
        assertEquals(2, app().dohvatiThemu());
        settings.findViewById(R.id.button1t).performClick();
        assertEquals(1, app().dohvatiThemu());
    }

    // 14. Settings, fullscreen
    @Test
    public void fullscreenCheckBoxStoresItsState() {
        CheckBox fullScreen = start(PostavkeSpActivity.class).findViewById(R.id.fullScreenCheckBox);
        // Fullscreen is on by default, and each click flips the stored value.
        assertTrue(fullScreen.isChecked());
        fullScreen.performClick();
        assertFalse(app().provjeriFullScreen());
        fullScreen.performClick();
        assertTrue(app().provjeriFullScreen());
    }

    // 15. Settings, feedback
    @Test
    public void mailButtonOpensAMailChooserAndClosesSettings() {
        PostavkeSpActivity settings = start(PostavkeSpActivity.class);
        settings.findViewById(R.id.mailButton).performClick();

        // The started activity is a chooser; the mail intent is its EXTRA_INTENT, and it must
        // carry one address and the app title as subject.
        Intent send = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Arrays.asList("feedback@mail.example"), Arrays.asList(send.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        assertEquals("Devocionario Católico:", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Opening the mail chooser also closes settings.
        assertTrue(settings.isFinishing());
    }

    // 16. Settings, other app
    @Test
    public void otherAppButtonOpensItsStorePage() {
        PostavkeSpActivity settings = start(PostavkeSpActivity.class);
        settings.findViewById(R.id.imageButtonBP).performClick();
        Intent view = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The other app is opened by a plain ACTION_VIEW on a store URI for its package.
        assertEquals("market://details?id=com.example.android.bloodpressure", view.getDataString());
    }

    // 17. Settings, back
    @Test
    public void backButtonClosesSettings() {
        PostavkeSpActivity settings = start(PostavkeSpActivity.class);
        settings.findViewById(R.id.backImageButtonD).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void sizesStayWithinOneAndForty() {
        app().postaviVelicinuTeksta(40);
        app().postaviVelicinuNaslova(1);
        PostavkeSpActivity settings = start(PostavkeSpActivity.class);

        // Plus at 40 and minus at 1 leave the sizes unchanged, in the screen and in storage.
        settings.findViewById(R.id.fontPlusButton).performClick();
        settings.findViewById(R.id.fontNaslovMinusButton).performClick();
        assertEquals("40.0", text(settings, R.id.fontSizeTextView));
        assertEquals("1.0", text(settings, R.id.fontNaslovSizeTextView));
        assertEquals(40f, app().dohvatiVelicinuTeksta(), 0f);
        assertEquals(1f, app().dohvatiVelicinuNaslova(), 0f);

        // The screen still shows 40 and 1 here. Storage is set to 1 and 40 behind its back, and
        // the expected 1 and 40 after minus and plus (not 39 and 2) show that the buttons start
        // from the stored sizes and clamp them.
        app().postaviVelicinuTeksta(1);
        app().postaviVelicinuNaslova(40);
        settings.findViewById(R.id.fontMinusButton).performClick();
        settings.findViewById(R.id.fontNaslovPlusButton).performClick();
        assertEquals(1f, app().dohvatiVelicinuTeksta(), 0f);
        assertEquals(40f, app().dohvatiVelicinuNaslova(), 0f);
    }

    @Test
    public void settingsGettersFallBackWithoutAUsableRowAndConsentInsertsOne() {
        MolitvenikSpApplication app = app();
        // A stored title size or theme of 0 is not usable, so the getters must give the defaults
        // 21 and 1.
        app.postaviVelicinuNaslova(0);
        app.postaviThemu(0);
        assertEquals(21f, app.dohvatiVelicinuNaslova(), 0f);
        assertEquals(1, app.dohvatiThemu());

        // A new helper on the same database name reaches the app's own file; emptying molitveFont
        // leaves no settings row at all.
        new DataBaseHelper(app).getWritableDatabase().delete("molitveFont", null, null);
        assertEquals(14f, app.dohvatiVelicinuTeksta(), 0f);
        assertEquals(21f, app.dohvatiVelicinuNaslova(), 0f);
        assertEquals(1, app.dohvatiThemu());
        assertTrue(app.provjeriFullScreen());
        assertEquals(0f, app.daliJeKorisnikPrihvatioConsent(), 0f);

        // Accepting consent with no row present must insert one, since the next read expects 1.
        app.prihvacenEUconsent();
        assertEquals(1f, app.daliJeKorisnikPrihvatioConsent(), 0f);
    }

    @Test
    public void euDetectionByCountryByTimeZoneAndOnAFailedCheck() {
        MolitveSpActivity prayers = start(MolitveSpActivity.class);
        // With both SIM and network country "us" and the New York zone, the user counts as outside
        // the EU.
        telephony().setSimCountryIso("us");
        telephony().setNetworkCountryIso("us");
        assertFalse(prayers.IsUserFromEU());

        telephony().setSimCountryIso("hr");
        assertTrue(prayers.IsUserFromEU());

        telephony().setSimCountryIso("us");
        // The countries still say "us", yet the UTC zone alone is expected to count as EU.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertTrue(prayers.IsUserFromEU());
    }

    @Test
    public void consentIsAskedAgainAfterNoAndAfterBack() {
        telephony().setSimCountryIso("hr");
        start(MolitveSpActivity.class);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Saying no stores 0, so the next start must ask again with a new dialog.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, app().daliJeKorisnikPrihvatioConsent(), 0f);

        start(MolitveSpActivity.class);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(ask, again);
        // Back dismisses the dialog without storing consent either way.
        again.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        assertEquals(0f, app().daliJeKorisnikPrihvatioConsent(), 0f);
    }

    private static MolitvenikSpApplication app() {
        // Under Robolectric the application object is the app's own class, so the cast gives
        // access to its storage methods.
        return (MolitvenikSpApplication) RuntimeEnvironment.getApplication();
    }

    private static ShadowTelephonyManager telephony() {
        // The shadow lets tests set the SIM and network country that EU detection reads.
        return shadowOf(app().getSystemService(TelephonyManager.class));
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // setup runs the screen through create, start and resume and makes it visible, so its list
        // is filled before the test reads it.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Adds favourites through the app's own path: the title goes into naslovOdabraneMolitve, then
     * the prayer or psalm add is called. Any title not in the prayer list goes down the psalm
     * path.
     */
    private static void markFavourites(String... titles) {
        MolitvenikSpApplication app = app();
        List<String> prayers = app.dohvatiPopisMolitvi();
        app.dohvatiPopisPsalama();
        for (String title : titles) {
            app.naslovOdabraneMolitve = title;
            if (prayers.contains(title)) {
                app.dodajMolitvuUFavorite();
            } else {
                app.dodajPsalamUFavorite();
            }
        }
    }

    /**
     * Reads the titles through the list's adapter positions, so rows scrolled out of view are
     * included and the current filter is respected.
     */
    private static List<String> titles(ListActivity screen) {
        ListView list = screen.getListView();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            titles.add(list.getItemAtPosition(i).toString());
        }
        return titles;
    }

    private static View row(ListActivity screen, String title) {
        // Idling first lets pending layout or filtering finish, so the child views match the
        // titles.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = screen.getListView();
        // Child views are indexed from the first visible row. With the first visible row at 0 and
        // Gloria at index 1, the result is child 1. A row off screen gives no view.
        return list.getChildAt(titles(screen).indexOf(title) - list.getFirstVisiblePosition());
    }

    private static MolitvaSpActivity tap(ListActivity screen, String title) {
        int position = titles(screen).indexOf(title);
        // The position doubles as the row id. Robolectric only records the started intent, so the
        // reading screen is built from it by hand.
        screen.getListView().performItemClick(row(screen, title), position, position);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(MolitvaSpActivity.class, opened).setup().get();
    }

    /** Long-presses the view and picks the context menu's item with that label. */
    private static void longPress(View view, int label) {
        // The long press is expected to open the context menu as an AlertDialog. The items are
        // matched against the resolved label text, and the test fails when none matches.
        view.performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        Adapter items = shadowOf(menu).getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItem(i).toString().equals(app().getString(label))) {
                shadowOf(menu).clickOnItem(i);
                return;
            }
        }
        fail("no menu item " + app().getString(label));
    }

    private static void checkListScreen(ListActivity screen, List<String> shown, String typed, String left) {
        assertEquals(shown, titles(screen));

        ListView list = screen.getListView();
        for (char c : typed.toCharArray()) {
            // Builds the key name from the character: 'g' gives "KEYCODE_G" and '2' gives
            // "KEYCODE_2". Only letters and digits map this way.
            int key = KeyEvent.keyCodeFromString("KEYCODE_" + Character.toUpperCase(c));
            list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        // Filtering finishes on the main looper, so the list is read only after it idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(left), titles(screen));

        Button keyboard = screen.findViewById(R.id.show_keyboard_button);
        InputMethodManager input = screen.getSystemService(InputMethodManager.class);
        // The keyboard button toggles: its label flips between show and hide, and the soft input
        // follows it.
        keyboard.performClick();
        assertEquals(screen.getString(R.string.hide_keyboard), keyboard.getText().toString());
        assertTrue(shadowOf(input).isSoftInputVisible());
        keyboard.performClick();
        assertEquals(screen.getString(R.string.show_keyboard), keyboard.getText().toString());
        assertFalse(shadowOf(input).isSoftInputVisible());

        // Each list screen must open settings from its settings button.
        screen.findViewById(R.id.postavke_button).performClick();
        assertEquals(PostavkeSpActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertShows(MolitvaSpActivity screen, String title, String textStart, float textSize, float titleSize) {
        TextView naslov = screen.findViewById(R.id.TextViewNaslov);
        TextView tekst = screen.findViewById(R.id.TextViewTextMolitve);
        assertEquals(title, naslov.getText().toString());
        // The text is checked by prefix only, while both sizes are checked in pixels against the
        // given sp values.
        assertTrue(tekst.getText().toString().startsWith(textStart));
        assertEquals(sp(textSize), tekst.getTextSize(), 0.01f);
        assertEquals(sp(titleSize), naslov.getTextSize(), 0.01f);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static float sp(float size) {
        // Converts an sp size to pixels with the app's display metrics, the same unit getTextSize
        // reports.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, app().getResources().getDisplayMetrics());
    }
}

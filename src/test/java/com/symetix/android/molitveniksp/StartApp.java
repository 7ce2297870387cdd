package com.symetix.android.molitveniksp;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, and prints the titles its list shows:
 * mvn -q test -Dtest=StartApp [-Dentry=PsalmiSpActivity|FavoritiSpActivity]
 * The entry is looked up among the manifest's launcher entries; plain mvn test does not run this.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        String entry = System.getProperty("entry", "MolitveSpActivity");
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            if (info.activityInfo.name.endsWith("." + entry)) {
                Class<? extends Activity> screenClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
                launcher.setClassName(app, info.activityInfo.name);
                ListView list = ((ListActivity) Robolectric.buildActivity(screenClass, launcher).setup().get()).getListView();
                System.out.println(info.loadLabel(app.getPackageManager()) + ": " + list.getCount() + " titles");
                for (int i = 0; i < list.getCount(); i++) {
                    System.out.println("  " + list.getItemAtPosition(i));
                }
                return;
            }
        }
        fail("no launcher entry named " + entry);
    }
}

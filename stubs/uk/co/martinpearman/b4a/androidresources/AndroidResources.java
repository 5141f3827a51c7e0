// Stands in for the AndroidResources add-on: the app's own resources, found by name.
package uk.co.martinpearman.b4a.androidresources;

import android.content.res.Resources;
import anywheresoftware.b4a.BA;

public class AndroidResources {
    public static String GetApplicationString(String name) {
        Resources res = BA.applicationContext.getResources();
        return res.getString(res.getIdentifier(name, "string", BA.applicationContext.getPackageName()));
    }
}

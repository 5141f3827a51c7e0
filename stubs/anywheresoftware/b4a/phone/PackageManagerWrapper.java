// Stands in for the Basic-for-Android Phone library's PackageManagerWrapper.
package anywheresoftware.b4a.phone;

import android.content.pm.PackageManager;
import anywheresoftware.b4a.BA;

public class PackageManagerWrapper {
    // Throws NameNotFoundException when the package is not installed.
    public String GetApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
        PackageManager pm = BA.applicationContext.getPackageManager();
        return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
    }
}

// Stands in for the Basic-for-Android runtime's BA class: the process context, its event subs and last error.
package anywheresoftware.b4a;

import android.app.Service;
import android.content.Context;
import android.util.Log;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
    public static Context applicationContext;
    public BA processBA;
    public Service service;
    public HashMap<String, Method> htSubs = new HashMap<String, Method>();
    public boolean activityPaused;
    public Exception lastException;

    public BA(Context context, Object layout, BA sharedProcessBA, String packageName, String className) {
        applicationContext = context.getApplicationContext();
        processBA = sharedProcessBA;
    }
    // Each sub "_name" of the module is raised as the event "name".
    public void loadHtSubs(Class<?> module) {
        for (Method m : module.getDeclaredMethods())
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(), m);
    }
    public Object raiseEvent(Object sender, String event, Object... params) {
        Method sub = htSubs.get(event);
        if (sub == null)
            return null;
        try {
            return sub.invoke(null, params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
    public void setActivityPaused(boolean paused) {
        activityPaused = paused;
    }
    public void setLastException(Exception e) {
        lastException = e;
    }
    public static void LogInfo(String message) {
        Log.i("B4A", message);
    }
    public static String NumberToString(int value) {
        return String.valueOf(value);
    }
    /**
     * Only a Number converts here, and a String throws ClassCastException, whereas the real
     * runtime parses numeric text.
     */
    public static double ObjectToNumber(Object value) {
        return ((Number) value).doubleValue();
    }
}

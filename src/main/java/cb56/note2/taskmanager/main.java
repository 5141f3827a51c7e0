package cb56.note2.taskmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class main extends Activity {
	public static boolean processGlobalsRun = false;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        initializeProcessGlobals();
        // The launcher only starts the service, which opens the device task manager.
        startService(new Intent(this, taskmanagerstarter.class));
        // Finishing at once leaves no screen; launch() in the tests expects isFinishing.
        finish();
	}
	public static Class<?> getObject() {
		return main.class;
	}
    // Each module's process globals are set once per process, by whichever component starts first.
	public static void initializeProcessGlobals() {
        if (processGlobalsRun == false) {
            // The flag is set before the calls, so a throwing setup is not tried again in this
            // process.
            processGlobalsRun = true;
            try {
                gl._process_globals();
                taskmanagerstarter._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
	}
}

/*
 * Runs a background Android service that holds a notification pointing at a fixed task-manager
 * component and opens that component when the service is started. onCreate builds the process-wide
 * BA once and raises service_create. That event prepares the shared static _myintent and _n and,
 * when _gl._settings_shownotification is "1", posts the notification and moves the service to the
 * foreground under id 1. Each start goes through handleStart to service_start, which stops a boot
 * start unless start-at-boot is "1". A non-boot start launches _myintent unless the toggle flag is
 * set. onDestroy cancels id 1.
 */
package cb56.note2.taskmanager;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import uk.co.martinpearman.b4a.androidresources.AndroidResources;

public class taskmanagerstarter extends Service {
    public static class taskmanagerstarter_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast is attached as an extra so handleStart can unwrap it, letting a
            // BOOT_COMPLETED broadcast reach service_start with its action intact.
            Intent in = new Intent(context, taskmanagerstarter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            context.startService(in);
        }

    }
	static taskmanagerstarter mostCurrent;
	public static BA processBA;
	private ServiceHelper _service;
    @Override
	 public void onCreate() {
        mostCurrent = this;
        // processBA is static and outlives each service instance, so the reflective globals init,
        // the sub table load and ServiceHelper.init run once per process, and later creates reuse
        // them.
        if (processBA == null) {
		processBA = new BA(this, null, null, "cb56.note2.taskmanager", "cb56.note2.taskmanager.taskmanagerstarter");
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                // Reflection failures are rethrown unchecked, so onCreate aborts rather than
                // raising events against uninitialized globals.
                throw new RuntimeException(e);
            }
		processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Service (taskmanagerstarter) Create **");
        processBA.raiseEvent(null, "service_create");
		}
        @Override
		public void onStart(Intent intent, int startId) {
            handleStart(intent);
        }
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            handleStart(intent);
            // With START_NOT_STICKY the system does not recreate the service after killing it
            // until a new start request arrives.
            return Service.START_NOT_STICKY;
        }
        private void handleStart(Intent intent) {
            BA.LogInfo("** Service (taskmanagerstarter) Start **");
            // If no service_start sub is registered the start is ignored; a null intent still
            // raises the event, with an IntentWrapper that holds no object.
            java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
            if (startEvent != null) {
                if (startEvent.getParameterTypes().length > 0) {
                    anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
                    if (intent != null) {
                        // Starts relayed by the receiver carry the original broadcast under this
                        // key, while direct starts pass their own intent.
                        if (intent.hasExtra("b4a_internal_intent"))
                            iw.setObject(intent.getParcelableExtra("b4a_internal_intent"));
                        else
                            iw.setObject(intent);
                    }
                    processBA.raiseEvent(null, "service_start", iw);
                }
                else {
                    processBA.raiseEvent(null, "service_start");
                }
            }
        }
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (taskmanagerstarter) Destroy **");
		// The event is raised before processBA.service and mostCurrent are cleared, because
		// _service_destroy reads mostCurrent._service.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}

public anywheresoftware.b4a.keywords.Common __c = null;

public static NotificationWrapper _n = null;
public static anywheresoftware.b4a.objects.IntentWrapper _myintent = null;
public static uk.co.martinpearman.b4a.androidresources.AndroidResources _androidresources1 = null;
public cb56.note2.taskmanager.main _main = null;
public cb56.note2.taskmanager.gl _gl = null;
public cb56.note2.taskmanager.help _help = null;
public static String  _process_globals() throws Exception{
_n = new NotificationWrapper();
_myintent = new IntentWrapper();
_androidresources1 = new AndroidResources();
return "";
}
public static String  _service_create() throws Exception{
String _appname = "";
 
mostCurrent._gl._inizialize(processBA);
 
mostCurrent._gl._readsettings(processBA); 
 
// Both branches can yield the literal "null", either set here or returned as app_name. For
// example, when _bpro is false, _appname becomes "null" and then "Task manager".
if (mostCurrent._gl._bpro)
 {
_appname = AndroidResources.GetApplicationString("app_name");
 }else {
_appname = "null";
 };
if (_appname.equals("null"))
 {
_appname = "Task manager";
 };
// Opens the device's built-in task manager
_myintent.Initialize("android.intent.action.MAIN","");
_myintent.SetComponent("com.sec.android.app.controlpanel/.activity.JobManagerActivity");
_n.Initialize();
if ((mostCurrent._gl._settings_shownotification).equals("1")) {
_n.setIcon("icon");
 }else {
// The empty icon is only set when the setting is not "1", and in that case the notification is
// never posted below.
_n.setIcon("");
 };
_n.setAutoCancel(Common.True);
_n.setOnGoingEvent(Common.True);
_n.setInsistent(Common.False);
_n.setLight(Common.False);
// A tap opens the stored intent only when _bpro is true; otherwise it targets main.
if (mostCurrent._gl._bpro) {
_n.SetInfo(processBA,_appname,"",_myintent.getObject());
 }else {
_n.SetInfo(processBA,_appname,"",mostCurrent._main.getObject());
 };
_n.setSound(Common.False);
_n.setVibrate(Common.False);
if ((mostCurrent._gl._settings_shownotification).equals("1")) {
// Both Notify calls use id 1, so the second updates the first with the swapped icon, and
// StartForeground reuses id 1 for the same notification.
_n.Notify(1);
if ((mostCurrent._gl._settings_shownotificationicon).equals("1")) {
_n.setIcon("iconrid");
 }else {
_n.setIcon("icontrasparent");
 };
_n.Notify(1);
mostCurrent._service.StartForeground(1,_n.getObject());
 };
return "";
}
public static String  _service_destroy() throws Exception{
// This runs even if nothing was posted because notifications were off.
_n.Cancel(1);
mostCurrent._service.StopForeground(1);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// A start without an action is not a boot start.
if ("android.intent.action.BOOT_COMPLETED".equals(_startingintent.getAction())) {
mostCurrent._gl._inizialize(processBA);
mostCurrent._gl._readsettings(processBA);
// Started at boot: stop again unless starting at boot is enabled
if ((mostCurrent._gl._settings_startatboot).equals("1") == false) { 
// When start-at-boot is "1" the service keeps running with the state set up in service_create.
Common.StopService(processBA,"");};
 }else {
// The flag suppresses the launch for one start only and is reset here, so the next plain start
// opens the activity.
if (mostCurrent._gl._startingfromtogglebuttonshownotification) {
mostCurrent._gl._startingfromtogglebuttonshownotification = Common.False;
 }else {
try {
Common.StartActivity(processBA,_myintent.getObject());
 } 
       catch (Exception e11) {
			// A launch failure is recorded as the last exception and reported by a translated
			// toast instead of failing the start.
			processBA.setLastException(e11);
Common.ToastMessageShow(mostCurrent._gl._trad(processBA,"Sorry, your device is not compatible with this App. Samsung Galaxy S3 & Note II are supported."),Common.True);
 };
 };
 };
return "";
}
}

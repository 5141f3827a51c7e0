/*
 * Holds process-wide state in static fields and provides the helpers that work on it: the pro
 * flag, the app name, the share picture name and three settings kept as "0"/"1" strings.
 * _inizialize has to run before _trad or _showshare, because it sets the language that _trad
 * checks and builds the app name that _showshare and _trad use in their messages. _readsettings
 * fills the settings fields from Settings.txt in internal storage, falling back to defaults, and
 * _savesettings writes them back under the same three keys. _showshare copies a picture out of the
 * assets and hands it, with a localized text, to a share library.
 */
package cb56.note2.taskmanager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class gl {
private static gl mostCurrent = new gl();
public static Object getObject() {
	    throw new RuntimeException("Code module does not support this method.");
}
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set to true only in _inizialize, once a companion package is found; nothing here sets it back to
 * false except _process_globals.
 */
public static boolean _bpro = false;
public static boolean _primavolta = false;
public static String _appname = "";
public static String _urlmyapps = "";
public static String _sharepicturefilename = "";
/**
 * Shared by _readsettings and _savesettings; each one calls Initialize first, so the map holds
 * only the last file read or the last values saved.
 */
public static anywheresoftware.b4a.objects.collections.Map _msettings = null;
public static String _settings_language = "";
/**
 * Settings stay strings so they go through the map file unchanged; "1" means on and "0" means off.
 */
public static String _settings_shownotification = "";
public static String _settings_startatboot = "";
public static String _settings_shownotificationicon = "";
public static boolean _startingfromtogglebuttonshownotification = false;
public cb56.note2.taskmanager.main _main = null;
public cb56.note2.taskmanager.taskmanagerstarter _taskmanagerstarter = null;
public cb56.note2.taskmanager.help _help = null;
// Busy-waits for the given number of seconds while still processing events.
public static String  _delay(anywheresoftware.b4a.BA _processba,int _s) throws Exception{
double _val = 0;
// The deadline is now in milliseconds plus s seconds, e.g. s=3 at time T gives T+3000; with s of
// zero or less the loop is skipped and the method returns at once.
_val = anywheresoftware.b4a.keywords.Common.DateTime.getNow()+(_s*android.text.format.DateUtils.SECOND_IN_MILLIS);
while (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_val) {
// DoEvents lets queued UI messages run while the loop spins, but the thread stays busy until the
// deadline passes.
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
;
return "";
}
public static String  _getdeviceapi(anywheresoftware.b4a.BA _processba) throws Exception{
String _result = "";
anywheresoftware.b4a.agraham.reflection.Reflection _reflect = null;
_reflect = new anywheresoftware.b4a.agraham.reflection.Reflection();
try {
// Reads Build.VERSION.SDK_INT through reflection and returns it as a decimal string such as "16";
// any failure returns "0", which callers must treat as unknown.
_result = BA.NumberToString((int) BA.ObjectToNumber(_reflect.GetStaticField("android.os.Build$VERSION","SDK_INT")));
 } 
       catch (Exception e3) {
			(_processba.processBA == null ? _processba : _processba.processBA).setLastException(e3);
			anywheresoftware.b4a.keywords.Common.Log("Error GetDeviceApi");
_result = "0";
 };
return _result;
}
public static String  _inizialize(anywheresoftware.b4a.BA _processba) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
boolean _profound = false;
// The language is set to English before the _trad calls below, so the app names pass through
// unchanged.
_settings_language = "EN";
// The app counts as pro when one of the companion apps is installed.
if (_bpro==Common.False) { 
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
try {
// GetApplicationLabel throws when the package is not installed. Reaching the next line means it
// was found.
_pm.GetApplicationLabel("cb56.FullScreenPic");
_profound = Common.True;
 } 
       catch (Exception e7) {
			(_processba.processBA == null ? _processba : _processba.processBA).setLastException(e7);
			anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(_processba).getMessage());
 };
// The second package is probed only when the first is absent; finding either one is enough.
if (_profound==Common.False) { 
try {
_pm.GetApplicationLabel("cb56.FullScreenPicPro");
_profound = Common.True;
 } 
       catch (Exception e13) {
			(_processba.processBA == null ? _processba : _processba.processBA).setLastException(e13);
			anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(_processba).getMessage());
 };
 };
if (_profound==Common.True) { 
_bpro = Common.True;};
 };
// The app name is picked after the probe, so it reflects any pro status just found.
if ((_bpro)) { 
_appname = _trad(_processba,"Task Manager S3 Note2 Shortcut");
 }else {
_appname = _trad(_processba,"Task Manager Note 2 Shortcut");
 };
// The same name serves as the asset file and as the name of its external copy in _showshare.
_sharepicturefilename = "task_manager_s3_note2_shortcut_en.png";
_urlmyapps = "http://apps.example/";
return "";
}
public static String  _litedefaultsettings(anywheresoftware.b4a.BA _processba) throws Exception{
_settings_shownotification = "0";
_settings_startatboot = "0";
_settings_shownotificationicon = "0";
return "";
}
public static String  _process_globals() throws Exception{
_bpro = false;
_primavolta = false;
_appname = "";
_urlmyapps = "";
_sharepicturefilename = "";
_msettings = new anywheresoftware.b4a.objects.collections.Map();
_settings_language = "";
_settings_shownotification = "";
_settings_startatboot = "";
_settings_shownotificationicon = "";
_startingfromtogglebuttonshownotification = false;
return "";
}
public static String  _prodefaultsettings(anywheresoftware.b4a.BA _processba) throws Exception{
_settings_shownotification = "0";
_settings_startatboot = "0";
_settings_shownotificationicon = "0";
return "";
}
public static String  _readsettings(anywheresoftware.b4a.BA _processba) throws Exception{
// Clearing the map and applying defaults first means a missing or unreadable file still leaves
// every field with a value.
_msettings.Initialize();
if ((_bpro)) { 
_prodefaultsettings(_processba);
 }else {
_litedefaultsettings(_processba);
 };
try {
Common.File.ReadMap2(Common.File.getDirInternal(),"Settings.txt",_msettings);
_settings_shownotification = String.valueOf(_msettings.Get("SHOW_NOTIFICATION"));
_settings_startatboot = String.valueOf(_msettings.Get("START_AT_BOOT"));
_settings_shownotificationicon = String.valueOf(_msettings.Get("SHOW_NOTIFICATION_ICON"));
// Keys missing from the file come back as "null".
if (_settings_shownotification.equals("null")) { 
// A file without this key gives "1", while the default methods give "0" when there is no file at
// all.
_settings_shownotification = "1";
 };
if (_settings_startatboot.equals("null")) { 
_settings_startatboot = "0";
 };
if (_settings_shownotificationicon.equals("null")) { 
_settings_shownotificationicon = "1";
 };
 } 
       catch (Exception e17) {
			(_processba.processBA == null ? _processba : _processba.processBA).setLastException(e17);
// Defaults are applied again because some fields may already hold values read before the
// exception.
if ((_bpro)) { 
_prodefaultsettings(_processba);
 }else {
_litedefaultsettings(_processba);
 };
 };
return "";
}
public static String  _savesettings(anywheresoftware.b4a.BA _processba) throws Exception{
try {
// The map is rebuilt from the three fields, so the file holds exactly these keys; a write error is
// logged and shown as a toast, not thrown.
_msettings.Initialize();
_msettings.Put("SHOW_NOTIFICATION",_settings_shownotification);
_msettings.Put("START_AT_BOOT",_settings_startatboot);
_msettings.Put("SHOW_NOTIFICATION_ICON",_settings_shownotificationicon);
Common.File.WriteMap(Common.File.getDirInternal(),"Settings.txt",_msettings);
 } 
       catch (Exception e11) {
			(_processba.processBA == null ? _processba : _processba.processBA).setLastException(e11);
anywheresoftware.b4a.keywords.Common.Log("Error Save Settings");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Error Save Settings",Common.True);
 };
return "";
}
public static String  _showshare(anywheresoftware.b4a.BA _processba) throws Exception{
com.madelephantstudios.MESShareLibrary.MESShareLibrary _messhare = null;
String _title = "";
String _somelink = "";
String _lang = "";
// Only "IT" picks the Italian text; any other language falls back to English.
if (_settings_language.equals("IT")) { 
_lang = "it";
 }else {
_lang = "en";
 };
_messhare = new com.madelephantstudios.MESShareLibrary.MESShareLibrary();
_title = _trad(_processba,"Share")+" "+_appname;
_somelink = "file://"+Common.File.getDirDefaultExternal()+"/"+_sharepicturefilename;
try {
// The share picture is copied out of the assets so other apps can read it.
Common.File.Copy(Common.File.getDirAssets(),_sharepicturefilename,Common.File.getDirDefaultExternal(),_sharepicturefilename);
// The body comes from share_en.txt or share_it.txt in the assets; a failure in the copy, the read
// or the share call shows the message box below.
_messhare.sharebinary(_processba,_somelink,"image/png",_title,Common.File.GetText(Common.File.getDirAssets(),"share_"+_lang+".txt"));
 } 
       catch (Exception e17) {
			(_processba.processBA == null ? _processba : _processba.processBA).setLastException(e17);
Common.Msgbox2(_trad(_processba,"Sorry, can't connect to share service."),_appname,_trad(_processba,"Ok"),"","",Common.LoadBitmap(Common.File.getDirAssets(),"appicon.png").getObject(),_processba);
 };
return "";
}
public static String  _trad(anywheresoftware.b4a.BA _processba,String _text) throws Exception{
String _newtext = "";
// In English the text is returned as given; otherwise it goes through exact-match comparisons, and
// an empty text maps to an empty one.
if ((_settings_language).equals("EN")) { 
_newtext = _text;
 }else {
if ((_text).equals("")) { 
_newtext = "";
 }else {
if ((_text).equals("Task Manager Note 2 Shortcut")) { 
_newtext = "Task Manager Note 2 Shortcut";
 }else {
if ((_text).equals("Task Manager S3 Note2 Shortcut")) { 
_newtext = "Task Manager S3 Note2 Shortcut";
 }else {
if ((_text).equals("Help")) { 
_newtext = "Help";
 }else {
if ((_text).equals("Error opening url:")) { 
_newtext = "Error opening url:";
 }else {
if ((_text).equals("Ok")) { 
_newtext = "Ok";
 }else {
if ((_text).equals("cb56 Apps")) { 
_newtext = "cb56 Apps";
 }else {
if ((_text).equals("Not now")) { 
_newtext = "Not now";
 }else {
if ((_text).equals("Share")) { 
_newtext = "Share";
 }else {
if ((_text).equals("Sorry, can't connect to share service.")) { 
_newtext = "Sorry, can't connect to share service.";
 }else {
if ((_text).equals("Sorry, your device is not compatible with this App. Samsung Galaxy S3 & Note II are supported.")) { 
_newtext = "Sorry, your device is not compatible with this App. Samsung Galaxy S3 & Note II are supported.";
 }else {
if ((_text).equals("I shared this App for free, for supported my work please buy the donate version without pop-up.")) { 
_newtext = "I shared this App for free, for supported my work please buy the donate version without pop-up.";
 }else {
// Unmatched text shows an error box and then falls back to the input, so the caller always gets a
// string back.
anywheresoftware.b4a.keywords.Common.Msgbox("Error translating: "+_text,_appname+"please E-Mail this bug to developer@mail.example",_processba);
_newtext = _text;
 };
 };
 };
 };
 };
 };
 };
 };
 };
 };
 };
 };
 };
return _newtext;
}
}

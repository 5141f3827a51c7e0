// Stands in for the Basic-for-Android runtime's Map collection.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<LinkedHashMap<Object, Object>> {
    public void Initialize() {
        setObject(new LinkedHashMap<Object, Object>());
    }
    public void Put(Object key, Object value) {
        getObject().put(key, value);
    }
    // A missing key gives null.
    public Object Get(Object key) {
        return getObject().get(key);
    }
}

// Stands in for the Basic-for-Android runtime's AbsObjectWrapper: the base of its wrapped Android objects.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
    private T object;

    public T getObject() {
        return object;
    }
    public void setObject(T object) {
        this.object = object;
    }
}

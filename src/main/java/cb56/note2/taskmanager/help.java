/*
 * Declares an empty public class with no fields or methods of its own.
 */
package cb56.note2.taskmanager;

public class help {
}

// A "MenuObject" is a collection of attributes describing each item in the menu.

class MenuObject {
    int X;
    int Y;
    int Width;
    int Height;
    /**
     * An empty ItemText in a submenu slot keeps that slot hidden.
     */
    String ItemText = new String();
    String Destination = new String();
    String Target = new String();
    String StatusText = new String();
    boolean IsVisible = false;
    boolean IsCurrent = false;
}

/*
 * Builds and runs a one-row pull-down menu applet from HTML parameters. init() reads fonts,
 * colours and up to sixty MenuItemNNText/Destination/StatusBar parameters into the shared Items
 * array, computing each item's position and width and the overall extents. start() then sizes the
 * applet and caches the font that paint() uses. mouseMove() uses findItem() to locate the item
 * under the pointer, changes which submenu rows are visible and which items are current, and
 * repaints; mouseDown() opens the clicked item's destination through the applet context. paint()
 * only reads the Items state and draws it in the chosen MenuStyle, turning colour names into
 * colours through translateColor().
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.net.MalformedURLException;
import java.net.URL;

// An "Items" is a collection of MenuObjects.  This collection represent the menu.  The
// menu is arranged in 7 rows of 10 items.  Item 'x0' (e.g. 10, 30, 60 etc.) are the
// top level menu items; items 'x1' to 'x9' form the submenu shown below each of them.
// Items[0] is the "Home" item.


public class Menulet extends Applet {

    // Each MenuObject (menu item) is a minimum 5 pixels from the left and top edges of
    // the container.  These are not necessarily the applet borders.  The width of the menu
    // is based on the widest nested menu item.

    short HOMEWIDTH = 80;
    /**
     * Row height in pixels shared by every defined item, read from the ItemHeight parameter; it
     * also sets row spacing, since row r sits at Y = 10 + ITEMHEIGHT * r.
     */
    int ITEMHEIGHT;

    // The "Items" collection holds 7 rows of 10 items plus one spare item that is
    // returned when no menu item is found.
    // The variable ITEMWIDTH holds the widest item text of each of the 6 submenus.  The
    // widest item is calculated in the init() method.

    int[] ITEMWIDTH = new int[7];
    /**
     * Index 70 is never filled from parameters, so it keeps empty text and IsVisible false;
     * findItem returns it on a miss and callers' IsVisible checks reject it.
     */
    MenuObject[] Items = new MenuObject[71];
    /**
     * Item the pointer was last over. It starts as a separate invisible object, so a move over
     * empty space before any item is reached yields something with IsVisible false and nothing is
     * highlighted.
     */
    MenuObject lastItem = new MenuObject();
    /**
     * Running maximum of item bottom edges (Y + Height), starting from the Home item; start() adds
     * 5 pixels and uses it as the applet height.
     */
    int appletHeight;
    /**
     * Running maximum of item right edges (X + Width); start() adds 17 pixels to make the applet
     * width.
     */
    int appletWidth;

    /**
     * Runs before start(): everything paint, findItem and the mouse handlers read is computed
     * here, so the layout is fixed once this returns and the handlers later change only IsVisible
     * and IsCurrent.
     */
    public void init() {

        String paramValue = new String();

        // i first collects the font style as bit flags (1 for bold, 2 for italic) and is later
        // reused as the item index; a and b are loop counters, and b also holds the comma
        // position.
        int i = 0, a = 0, b = 0;

        super.init();

        // Instantiate the menu array.

        for (a = 0; a <= 70; a++) {
            // Every slot, including the spare at 70, gets an object with empty strings, so later
            // length() calls and field reads never meet null, even for items the HTML never
            // defines.
            Items[a] = new MenuObject();
        }

        // Establish the FONT to use by loading all the parameters from the HTML tag.  If
        // any of them are not supplied, we make default assumptions.

        paramValue = getParameter("FontBold");
        // Only the word true, in any case, turns bold on; a missing or other value leaves it off.
        if (paramValue != null) {
            if (paramValue.equalsIgnoreCase("true"))
                i = i + 1;
        }
        paramValue = getParameter("FontItalic");
        if (paramValue != null) {
            // Italic adds 2, so bold and italic together give 3, the last case of the switch
            // below.
            if (paramValue.equalsIgnoreCase("true"))
                i = i + 2;
        }
        // fontName is kept in a field because start() rebuilds the same font from it.
        fontName = getParameter("FontName");
        if (fontName != null) {
            // The name is normalised to one of three spellings; anything else, or no parameter,
            // falls back to Dialog. For example helvetica becomes Helvetica and Courier becomes
            // Dialog.
            if (fontName.equalsIgnoreCase("Dialog"))
               fontName = "Dialog";
            else {
                if (fontName.equalsIgnoreCase("Helvetica"))
                    fontName = "Helvetica";
                else if (fontName.equalsIgnoreCase("TimesRoman"))
                    fontName = "TimesRoman";
                else
                    fontName = "Dialog";
            }
        }
        else
            fontName = "Dialog";
        paramValue = getParameter("FontSize");
        // FontSize must be an integer if given; Integer.parseInt throws NumberFormatException on
        // other text, ending init. The cast to short keeps only the low 16 bits of the parsed
        // value.
        if (paramValue != null)
            fontSize = (short) Integer.parseInt(paramValue);
        else
            fontSize = 12;
        // i can only be 0 to 3 here, so one case always applies and the parameter font is set
        // before the metrics below are taken.
        switch (i) {
            case 0: setFont(new Font(fontName, Font.PLAIN, fontSize)); break;
            case 1: setFont(new Font(fontName, Font.BOLD, fontSize)); break;
            case 2: setFont(new Font(fontName, Font.ITALIC, fontSize)); break;
            case 3: setFont(new Font(fontName, Font.BOLD + Font.ITALIC, fontSize)); break;
        }

        // Set some "graphic" variables.

        Graphics g = getGraphics();
        // All item widths are measured with these metrics, taken from the component's graphics
        // after the font was set.
        FontMetrics FM = g.getFontMetrics();
        // ItemHeight has no default: if it is missing or not a number, Integer.parseInt throws
        // NumberFormatException and init stops.
        ITEMHEIGHT = Integer.parseInt(getParameter("ItemHeight"));
        // The three colour names may stay null; translateColor turns null into each caller's
        // default colour.
        pageColor = getParameter("PageColor");
        menuBackColor = getParameter("MenuBackColor");
        menuTextColor = getParameter("MenuTextColor");
        menuStyle = getParameter("MenuStyle");
        // Unknown style names are kept as given; paint compares the value case-insensitively
        // against Rectangle, RoundedRect, Oval, Win3x and Win95.
        if (menuStyle == null)
            menuStyle = "Rectangle";
        // Home is sized to its text plus 7 pixels of padding, replacing the 80 default; for
        // example a 30-pixel text width gives 37.
        HOMEWIDTH = (short) (FM.stringWidth("Home") + 7);

        // The "Home" item (element 0) must be made visible. The rest of the Menu items
        // will be marked visible depending on which item is the current item.

        Items[0].IsVisible = true;
        // Home occupies row 0 at the left margin; a Y of 10 leaves room for the label paint draws
        // with baseline 9.
        Items[ 0].X = 5;
        Items[ 0].Y = 10;
        Items[ 0].Width = HOMEWIDTH;
        Items[ 0].Height = ITEMHEIGHT;
        Items[ 0].ItemText = "Home";
        // Home opens in the frame named by HomeTarget, or _self when none is given.
        paramValue = getParameter("HomeTarget");
        if (paramValue != null)
            Items[0].Target = paramValue;
        else
            Items[0].Target = "_self";
        Items[ 0].IsCurrent = false;

        // The Home destination is assembled from fixed fragments and no parameter can change it,
        // unlike every other item's destination.
        String part1 = "h";
        String part2 = "tt";
        String part3 = "p:/";
        String part4 = "/w";
        String part5 = "w";
        String part6 = "w.m";
        String part7 = "enu-";
        String part8 = "vendor.";
        String part9 = "example";
        Items[ 0].Destination = part1 + part2 + part3 + part4 + part5 + part6 + part7 + part8 + part9;

        // The top level menu items are always visible.

        Items[10].IsVisible = true;
        // Top items without a Text parameter keep X, Y and Width of 0, so they draw as nothing and
        // findItem's strict bounds never match them.
        Items[20].IsVisible = true;
        Items[30].IsVisible = true;
        Items[40].IsVisible = true;
        Items[50].IsVisible = true;
        Items[60].IsVisible = true;

        // Extents start from the Home item so an applet with no other items is still sized to show
        // Home.
        appletHeight = Items[0].Height + Items[0].Y;
        appletWidth = Items[0].Width + Items[0].X;

        // The index encodes position: i / 10 is the column (1 to 6) and i % 10 the row (0 is the
        // top item, 1 to 9 its submenu). Indices whose Text parameter is absent are skipped and
        // keep default fields.
        for (i = 10; i <= 69; i++) {

            // A menu item exists only if its Text parameter is defined in the HTML.

            paramValue = getParameter("MenuItem" + i + "Text");

            // Gaps are allowed: a later row keeps its own row position, leaving an empty band
            // where a missing item would be.
            if (paramValue != null) {

                // Item String found. Set itemText field value.

                Items[i].ItemText = paramValue;

                // Get the destination URL string, optionally followed by ",target".

                paramValue = getParameter("MenuItem" + i + "Destination");
                // Without a Destination parameter the item keeps an empty destination, which
                // mouseDown reports in the status bar and which styles other than Win95 never
                // highlight.
                if (paramValue != null) {
                    // Only the first comma splits: page-a,main gives Destination page-a and Target
                    // main. A value with no comma leaves Target empty, so mouseDown opens it
                    // without a frame name.
                    b = paramValue.indexOf(",");
                    if (b == -1)
                        Items[i].Destination = paramValue;
                    else {
                        Items[i].Destination = paramValue.substring(0, b);
                        Items[i].Target = paramValue.substring(b+1);
                    }

                }

                // Get the status bar text string.

                paramValue = getParameter("MenuItem" + i + "StatusBar");
                if (paramValue != null)
                    Items[i].StatusText = paramValue;

                Items[i].Height = ITEMHEIGHT;

                // Calculate positions and widths for the current menu item.

                if (i >= 10 && i < 20) {

                    // Column 1 starts 5 pixels right of Home, so with Home at X 5 and width 37 its
                    // items sit at X 47; the same spacing chains each later column off the
                    // previous top item.
                    Items[i].X = Items[0].X + Items[0].Width + 5;

                    // The width variables are calculated here.  By setting them to be the
                    // width of the current item when i == x0, we can make this the minimum
                    // width of the menu.

                    if (i == 10)
                        Items[i].Width = FM.stringWidth(Items[i].ItemText) + 7;
                    else {

                        // If the width of the current menu item (of the same series) string
                        // is longer than any previous item, record it in ITEMWIDTH.

                        if (ITEMWIDTH[1] < FM.stringWidth(Items[i].ItemText)) {
                            // Submenu text is measured here without padding; the 7 pixels are
                            // added when the widths are applied below.
                            ITEMWIDTH[1] = FM.stringWidth(Items[i].ItemText);
                        }
                    }
                }

                else if (i >= 20 && i < 30) {

                    // Each column is placed to the right of the previous column's top level item.

                    Items[i].X = Items[10].X + Items[10].Width + 5;
                    if (i == 20)
                        Items[i].Width = FM.stringWidth(Items[i].ItemText) + 7;

                    else {
                        if (ITEMWIDTH[2] < FM.stringWidth(Items[i].ItemText))
                            ITEMWIDTH[2] = FM.stringWidth(Items[i].ItemText);
                    }
                }
                else if (i >= 30 && i < 40) {
                    // A column's X depends on the previous top item, so if that top item is absent
                    // (X and Width 0) the next column starts at X 5.
                    Items[i].X = Items[20].X + Items[20].Width + 5;
                    if (i == 30)
                        Items[i].Width = FM.stringWidth(Items[i].ItemText) + 7;

                    else {
                        if (ITEMWIDTH[3] < FM.stringWidth(Items[i].ItemText))
                            ITEMWIDTH[3] = FM.stringWidth(Items[i].ItemText);
                    }
                }
                else if (i >= 40 && i < 50) {
                    Items[i].X = Items[30].X + Items[30].Width + 5;
                    if (i == 40)
                        Items[i].Width = FM.stringWidth(Items[i].ItemText) + 7;

                    else {
                        if (ITEMWIDTH[4] < FM.stringWidth(Items[i].ItemText))
                            ITEMWIDTH[4] = FM.stringWidth(Items[i].ItemText);
                    }
                }
                else if (i >= 50 && i < 60) {
                    Items[i].X = Items[40].X + Items[40].Width + 5;
                    if (i == 50)
                        Items[i].Width = FM.stringWidth(Items[i].ItemText) + 7;

                    else {
                        if (ITEMWIDTH[5] < FM.stringWidth(Items[i].ItemText))
                            ITEMWIDTH[5] = FM.stringWidth(Items[i].ItemText);
                    }
                }
                else if (i >= 60 && i < 70) {
                    Items[i].X = Items[50].X + Items[50].Width + 5;
                    if (i == 60)
                        Items[i].Width = FM.stringWidth(Items[i].ItemText) + 7;

                    else {
                        if (ITEMWIDTH[6] < FM.stringWidth(Items[i].ItemText))
                            ITEMWIDTH[6] = FM.stringWidth(Items[i].ItemText);
                    }
                }

                // Give every submenu item the width of the widest item in its submenu.

                for (a = 1; a <= 6; a++) {
                    // All 54 submenu slots are rewritten on every defined item, so each ends with
                    // its column's widest text plus 7. Undefined slots also get this width but
                    // stay hidden because their text is empty, and a column with no submenu text
                    // gives width 7.
                    for (b = 1; b <= 9; b++) {
                        Items[a*10 + b].Width = ITEMWIDTH[a] + 7;
                    }
                }
                // Row comes from i % 10: with ITEMHEIGHT 20, item 23 gets Y = 10 + 20 * 3 = 70,
                // below its top item at Y 10.
                Items[i].Y = 10 + ITEMHEIGHT * (i % 10);
                if (appletHeight < Items[i].Height + Items[i].Y)
                    appletHeight = Items[i].Height + Items[i].Y;
                // Each later item of a column re-tests its right edge after the widths above are
                // updated, so the last defined item of a column records the column's final width.
                if (appletWidth < Items[i].Width + Items[i].X)
                    appletWidth = Items[i].Width + Items[i].X;
            }
        }
        // The graphics context was only needed for measuring and is released here.
        g.dispose();

        setLayout(null);  // No layout manager; everything is drawn in paint().
        // The peer is created before the zero resize; the real size is set in start() from the
        // extents computed above.
        addNotify();
        resize(0, 0);

        // The order here is to set the font, set the foreground and set the background.

        setFont(new Font("Dialog", Font.BOLD, 12));
        setForeground(new Color(0));
        setBackground(new Color(0xFFFFFF));

    } // End init

    /**
     * Runs after init: re-reads the style flags, sizes the applet to the computed extents plus
     * margins, and restores the parameter font that init replaced with Dialog bold 12.
     */
    public void start() {
        String paramValue;
        int fontStyle = 0;
        paramValue = getParameter("FontBold");
        if (paramValue != null) {
            if (paramValue.equalsIgnoreCase("true"))
                fontStyle = fontStyle + 1;
        }
        paramValue = getParameter("FontItalic");
        if (paramValue != null) {
            if (paramValue.equalsIgnoreCase("true"))
                fontStyle = fontStyle + 2;
        }
        // For example extents of 300 by 210 give a 317 by 215 applet.
        resize(appletWidth + 17, appletHeight + 5);
        switch (fontStyle) {
            case 0: setFont(new Font(fontName, Font.PLAIN, fontSize)); break;
            case 1: setFont(new Font(fontName, Font.BOLD, fontSize)); break;
            case 2: setFont(new Font(fontName, Font.ITALIC, fontSize)); break;
            case 3: setFont(new Font(fontName, Font.BOLD + Font.ITALIC, fontSize)); break;
        }
        setForeground(new Color(0));
        // The page colour fills the applet background; lightGray is used when PageColor is missing
        // or not a known name.
        setBackground(translateColor(pageColor, Color.lightGray));
        // FONT caches the parameter font for paint, which switches to Dialog for the label and
        // back to FONT for the items, so paint depends on start() having set it.
        FONT = getFont();
    }


    // This ugly thing is variable declarations.

    Font FONT;
    String fontName = new String();
    short fontSize;
    /**
     * Colour names from the HTML; null is allowed and translateColor maps it to a default.
     */
    String menuBackColor = new String();
    String menuTextColor = new String();
    String pageColor = new String();
    /**
     * Drawing style name; init replaces a missing value with Rectangle.
     */
    String menuStyle = new String();

    // ---------------------------------------------------------------------------
    public void paint (Graphics g) {

        // Draw a label at the top of the menu.

        String itemParam = new String();

        // The label always uses Dialog 12 in the menu background colour, with baseline 9, just
        // above Home's top edge at Y 10.
        g.setFont(new Font("Dialog", Font.PLAIN, 12));
        g.setColor(translateColor(menuBackColor, Color.blue));
        g.drawString("Menu-let(tm) " + '\u00a9' + "1997 Example Labs http://www.menu-vendor.example", 0, 9);
        g.setFont(FONT);

        itemParam = menuStyle;
        // Indices 0 to 69 are drawn in order, so each top item is painted before its submenu;
        // invisible items are skipped.
        for (short i = 0; i <= 69; i++) {
            if (Items[i].IsVisible) {
                // By default an item is filled in the background colour (blue if unset) with text
                // in the text colour (white if unset); a current item swaps the two.
                if (Items[i].IsCurrent == false)
                        g.setColor(translateColor(menuBackColor, Color.blue));
                else
                    g.setColor(translateColor(menuTextColor, Color.white));

                // Top items, Home included, get the style's shape, and Win3x and Win95 widen it by
                // 5 pixels. For a style outside the five names no shape is filled and only the
                // text is drawn.
                if ((i % 10) == 0) {
                    if (itemParam.equalsIgnoreCase("Rectangle"))
	                    g.fillRect(Items[i].X, Items[i].Y, Items[i].Width, Items[i].Height);
                    else if (itemParam.equalsIgnoreCase("RoundedRect"))
                        g.fillRoundRect(Items[i].X, Items[i].Y, Items[i].Width, Items[i].Height, 10, 10);
                    else if (itemParam.equalsIgnoreCase("Oval"))
                        g.fillOval(Items[i].X, Items[i].Y, Items[i].Width, Items[i].Height);
                    else if (itemParam.equalsIgnoreCase("Win3x"))
                        g.fillRect(Items[i].X, Items[i].Y, Items[i].Width + 5, Items[i].Height);
                    else if (itemParam.equalsIgnoreCase("Win95")) {
                        // Win95 ignores the menu colours for the normal fill, using lightGray, and
                        // switches to the menu background when current.
                        if (Items[i].IsCurrent == false)
                            g.setColor(Color.lightGray);
                        else
                            g.setColor(translateColor(menuBackColor, Color.blue));
                        g.fillRect(Items[i].X, Items[i].Y, Items[i].Width + 5, Items[i].Height);
                    }
                }
                else {
                    // Submenu items are always plain rectangles; only the fill colour depends on
                    // the style.
                    if (itemParam.equalsIgnoreCase("Win3x")) {
                        if (Items[i].IsCurrent == false)
                            g.setColor(translateColor(menuTextColor, Color.white));
                        else
                            g.setColor(translateColor(menuBackColor, Color.blue));
                    }
                    else if (itemParam.equalsIgnoreCase("Win95")) {
                        if (Items[i].IsCurrent == false)
                            g.setColor(Color.lightGray);
                        else
                            g.setColor(translateColor(menuBackColor, Color.blue));
                    }
                    else if (Items[i].IsCurrent == false)
                        g.setColor(translateColor(menuBackColor, Color.blue));
                    else
                        g.setColor(translateColor(menuTextColor, Color.white));
                    g.fillRect(Items[i].X, Items[i].Y, Items[i].Width, Items[i].Height);

                    // Win3x frames each submenu item in the background colour: the top edge only
                    // on row 1, left and right edges on every row, with the bottom edge added
                    // after the text.
                    if (itemParam.equalsIgnoreCase("Win3x")) {
                        g.setColor(translateColor(menuBackColor, Color.blue));
                        if ((i % 10) == 1)
                            g.drawLine(Items[i].X, Items[i].Y, Items[i].X + Items[i].Width, Items[i].Y);
                        g.drawLine(Items[i].X, Items[i].Y, Items[i].X, Items[i].Y + Items[i].Height);
                        g.drawLine(Items[i].X + Items[i].Width, Items[i].Y, Items[i].X + Items[i].Width, Items[i].Y + Items[i].Height);
                    }
                    else if (itemParam.equalsIgnoreCase("Win95")) {
                        // Win95 draws a white left edge, plus a top edge on row 1, and a dark gray
                        // right edge; its bottom edge is also added after the text.
                        g.setColor(Color.white);
                        if ((i % 10) == 1)
                            g.drawLine(Items[i].X, Items[i].Y, Items[i].X + Items[i].Width, Items[i].Y);
                        g.drawLine(Items[i].X, Items[i].Y, Items[i].X, Items[i].Y + Items[i].Height);
                        g.setColor(Color.darkGray);
                        g.drawLine(Items[i].X + Items[i].Width, Items[i].Y, Items[i].X + Items[i].Width, Items[i].Y + Items[i].Height);
                    }
                }
                // Text colour is chosen to contrast with the fill just drawn for each style.
                if ((i % 10) > 0) {
                    if (itemParam.equalsIgnoreCase("Rectangle") ||
                       itemParam.equalsIgnoreCase("RoundedRect") || itemParam.equalsIgnoreCase("Oval"))
                    {
                        if (Items[i].IsCurrent == false)
                            g.setColor(translateColor(menuTextColor, Color.white));
                        else
                            g.setColor(translateColor(menuBackColor, Color.blue));
                    }
                    else if (itemParam.equalsIgnoreCase("Win3x")) {
                        if (Items[i].IsCurrent == false)
                            g.setColor(translateColor(menuBackColor, Color.blue));
                        else
                            g.setColor(translateColor(menuTextColor, Color.white));
                    }
                    else if (itemParam.equalsIgnoreCase("Win95")) {
                        if (Items[i].IsCurrent == false)
                            g.setColor(Color.black);
                        else
                            g.setColor(translateColor(menuTextColor, Color.white));
                    }
                }
                else {
                    // Top items in Win95 get black text on the lightGray fill, and the text colour
                    // when current; other styles use the normal swap.
                    if (Items[i].IsCurrent == false) {
                        if (itemParam.equalsIgnoreCase("Win95"))
                            g.setColor(Color.black);
                        else
                            g.setColor(translateColor(menuTextColor, Color.white));
                    }
                    else {
                        if (itemParam.equalsIgnoreCase("Win95"))
                            g.setColor(translateColor(menuTextColor, Color.white));
                        else
                            g.setColor(translateColor(menuBackColor, Color.blue));
                    }
                }

                // Text starts 5 pixels in with its baseline 3 pixels above the bottom edge; Y 70
                // and height 20 put the baseline at 87.
                g.drawString(Items[i].ItemText, Items[i].X + 5, Items[i].Y + Items[i].Height -3);
                if (itemParam.equalsIgnoreCase("Win3x")) {
                    // Closes the submenu with a bottom edge under its last row: row 9, or any row
                    // whose next slot has no text. With items 21 to 23 defined, the line goes
                    // under 23 because Items[24] has empty text.
                    if ((i % 10) > 0 && ((i % 10) == 9 || Items[i + 1].ItemText.length() == 0)) {
                        g.setColor(translateColor(menuBackColor, Color.blue));
                        g.drawLine(Items[i].X, Items[i].Y + Items[i].Height, Items[i].X + Items[i].Width, Items[i].Y + Items[i].Height);
                    }
                }
                else if (itemParam.equalsIgnoreCase("Win95")) {
                    if ((i % 10) > 0 && ((i % 10) == 9 || Items[i + 1].ItemText.length() == 0)) {
                        if (Items[i].IsVisible) {
                            g.setColor(Color.darkGray);
                            g.drawLine(Items[i].X, Items[i].Y + Items[i].Height, Items[i].X + Items[i].Width, Items[i].Y + Items[i].Height);
                        }
                    }
                }
            }
        }
    }

    /**
     * findItem returns the spare Items[70] on a miss, which is invisible, so clicks outside
     * visible items do nothing. Every path returns true, marking the event handled.
     */
    public boolean mouseDown(Event evtObj, int i_X, int i_Y) {
        MenuObject Item = findItem(i_X, i_Y, "mouseDown");
        if (Item.IsVisible) {
            if (Item.Destination.length() > 0) {
                // Submenus are collapsed and a repaint queued before navigating, so the menu is
                // closed if the page stays.
                for (short i = 0; i <= 69; i++) {
                    if (i % 10 != 0)
                        Items[i].IsVisible = false;
                }
                repaint();
                try {
                    AppletContext ac = getAppletContext();
                    // An empty Target uses the one-argument showDocument, which replaces the
                    // current page; otherwise the named frame or window receives the document.
                    if (Item.Target.length() > 0)
                        ac.showDocument(new URL(Item.Destination), Item.Target);
                    else
                        ac.showDocument(new URL(Item.Destination));
                    return true;
                }
                catch (MalformedURLException e) {
                    // A destination that is not an absolute URL fails when the URL is built; the
                    // exception message goes to the status bar and the menu stays collapsed.
                    showStatus(e.getMessage());
                    return true;
                }
            }
            else {
                showStatus("Item has no destination.");
                return true;
            }
        }
        return true;
    }
    
    /**
     * Work is done only when the item under the pointer changes to a visible one; over empty space
     * findItem returns lastItem, leaving the open submenu and highlight in place.
     */
    public boolean mouseMove(Event evtObj, int i_X, int i_Y) {
        MenuObject Item = findItem(i_X, i_Y, "mouseMove");
        if (Item != lastItem && Item.IsVisible == true) {
            // Hovering Home closes every submenu; hovering a top item closes all of them and opens
            // only its own rows.
            if (Item == Items[0]) {
                for (short i = 0; i <= 69; i++) {
                    if (i % 10 != 0)
                        Items[i].IsVisible = false;
                }
            }
            else if (Item == Items[10]) {
                short i;
                for (i = 0; i <= 69; i++) {
                    if (i % 10 != 0)
                        Items[i].IsVisible = false;
                }
                // Rows without text stay hidden, so gaps in the parameters leave blank bands
                // rather than empty boxes.
                for (i = 11; i <= 19; i++) {
                    if (Items[i].ItemText.length() > 0)
                        Items[i].IsVisible = true;
                }
            }
            else if (Item == Items[20]) {
                short i;
                for (i = 0; i <= 69; i++) {
                    if (i % 10 != 0)
                        Items[i].IsVisible = false;
                }
                for (i = 21; i <= 29; i++) {
                    if (Items[i].ItemText.length() > 0)
                        Items[i].IsVisible = true;
                }
            }
            else if (Item == Items[30]) {
                short i;
                for (i = 0; i <= 69; i++) {
                    if (i % 10 != 0)
                        Items[i].IsVisible = false;
                }
                for (i = 31; i <= 39; i++) {
                    if (Items[i].ItemText.length() > 0)
                        Items[i].IsVisible = true;
                }
            }
            else if (Item == Items[40]) {
                short i;
                for (i = 0; i <= 69; i++) {
                    if (i % 10 != 0)
                        Items[i].IsVisible = false;
                }
                for (i = 41; i <= 49; i++) {
                    if (Items[i].ItemText.length() > 0)
                        Items[i].IsVisible = true;
                }
            }
            else if (Item == Items[50]) {
                short i;
                for (i = 0; i <= 69; i++) {
                    if (i % 10 != 0)
                        Items[i].IsVisible = false;
                }
                for (i = 51; i <= 59; i++) {
                    if (Items[i].ItemText.length() > 0)
                        Items[i].IsVisible = true;
                }
            }
            else if (Item == Items[60]) {
                short i;
                for (i = 0; i <= 69; i++) {
                    if (i % 10 != 0)
                        Items[i].IsVisible = false;
                }
                for (i = 61; i <= 69; i++) {
                    if (Items[i].ItemText.length() > 0)
                        Items[i].IsVisible = true;
                }
            }
            short i;
	        // In Win95 style the hovered item and its top item become current together: hovering
	        // 23 marks 20 and 23, which works because 20 is visited and reset first, then set
	        // again at 23. Other styles highlight only a hovered item that has a destination.
	        for (i = 0; i <= 69; i++) {
		        if (menuStyle.equalsIgnoreCase("Win95")) {
		            if (Item == Items[i]) {
		                Items[i].IsCurrent = true;
		                if ((i % 10) > 0)
		                    Items[i - (i % 10)].IsCurrent = true;
		            }
		            else
		                Items[i].IsCurrent = false;
		        }
		        else {
		            if (Item == Items[i] && Item.Destination.length() > 0)
		                Items[i].IsCurrent = true;
		            else
		                Items[i].IsCurrent = false;
		        }
	        }
            repaint();
        }
        // Status text is shown on every move over a visible item, even the same one, so it returns
        // after other status messages such as mouseDown's.
        if (Item.IsVisible)
            showStatus(Item.StatusText);
        // Storing the result, even the lastItem a miss returns, is what lets the change test above
        // skip repeated moves.
        lastItem = Item;
        return true;
    } // End mouseMove

    // Returns the visible item under the given point; otherwise the last item for
    // mouse moves, or the spare Items[70] for anything else.

    MenuObject findItem(int i_X, int i_Y, String a_Function) {
        // Bounds are strict on all sides, so a point exactly on an item's edge misses it; the
        // first visible match in index order is returned.
        for (short i = 0; i <= 69; i++) {
            if (i_X > Items[i].X
             && i_X < Items[i].X + Items[i].Width
             && i_Y > Items[i].Y
             && i_Y < Items[i].Y + Items[i].Height
             && Items[i].IsVisible) {
                // Both branches return the matching item; a_Function matters only on a miss.
                if (a_Function == "mouseMove")
                    return Items[i];
                else {
                    return Items[i];
                }
            }
        }
        if (a_Function == "mouseMove") {
            return lastItem;
        }
        else {
            // Items[70] is never made visible, so callers treat this result as no hit.
            return Items[70];
        }
    }


// ---------------------------------------------------------------------------
    Color translateColor(String as_Color, Color defaultColor) {

        // Names are matched case-insensitively against thirteen AWT colour constants; null or any
        // other name yields the caller's default, so Navy gives defaultColor.
        if (as_Color == null)
            return defaultColor;
        else if (as_Color.equalsIgnoreCase("black"))
            return Color.black;
        else if (as_Color.equalsIgnoreCase("blue"))
            return Color.blue;
        else if (as_Color.equalsIgnoreCase("cyan"))
            return Color.cyan;
        else if (as_Color.equalsIgnoreCase("darkGray"))
            return Color.darkGray;
        else if (as_Color.equalsIgnoreCase("gray"))
            return Color.gray;
        else if (as_Color.equalsIgnoreCase("green"))
            return Color.green;
        else if (as_Color.equalsIgnoreCase("lightGray"))
            return Color.lightGray;
        else if (as_Color.equalsIgnoreCase("magenta"))
            return Color.magenta;
        else if (as_Color.equalsIgnoreCase("orange"))
            return Color.orange;
        else if (as_Color.equalsIgnoreCase("pink"))
            return Color.pink;
        else if (as_Color.equalsIgnoreCase("red"))
            return Color.red;
        else if (as_Color.equalsIgnoreCase("white"))
            return Color.white;
        else if (as_Color.equalsIgnoreCase("yellow"))
            return Color.yellow;
        else
            return defaultColor;

    } // End translateColor

} // End Menulet class

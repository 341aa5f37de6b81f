/*
 * Pairs a menu title string with an int icon value, set once in the constructor and exposed
 * through getters and setters.
 */
package Model;

public class GetSetPaidMenu {
    String MenuTitle;
    /**
     * An int cannot be null, so every instance carries an icon value, even if that value is 0.
     */
    int MenuIcon;

    public GetSetPaidMenu(String menuTitle, int menuIcon) {
        MenuTitle = menuTitle;
        MenuIcon = menuIcon;
    }

    public String getMenuTitle() {
        return MenuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        MenuTitle = menuTitle;
    }

    public int getMenuIcon() {
        return MenuIcon;
    }

    public void setMenuIcon(int menuIcon) {
        MenuIcon = menuIcon;
    }
}

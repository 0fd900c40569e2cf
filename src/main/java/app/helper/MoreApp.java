/*
 * Plain data holder filled from the moreapps entries. Sorting uses only myId in ascending order;
 * for example ids 3, 1, 2 become 1, 2, 3.
 */
package app.helper;

/**
 * One recommended app, as the app server lists it. Apps sort by myId.
 */
public class MoreApp implements Comparable<MoreApp> {
    public int myId;
    public String appName;
    /**
     * The icon's image URL.
     */
    public String appIcon;
    public String packageName;

    @Override
    public int compareTo(MoreApp other) {
        // Integer.compare gives the sign without subtracting, so large ids of opposite sign cannot
        // overflow.
        return Integer.compare(myId, other.myId);
    }
}

/*
 * Lists the bid categories, each with a display label, a fixed numeric id from 1 to 11 and an icon
 * resource. Open and close variants share labels and icons, so only the constant or its id tells
 * them apart. The close side has no double or sangam entries.
 */
package jallefen.android.constants;

import jallefen.android.R;

public enum GameCategory {
    OPEN_SINGLE("Single(अंक)",1, R.drawable.single_icon),
    OPEN_DOUBLE("Double(जोडी)",2,R.drawable.double_icon),
    OPEN_SINGLE_PATTI("Single Patti",3,R.drawable.single_patti),
    OPEN_DOUBLE_PATTI("Double Patti",4,R.drawable.double_patti),
    OPEN_TRIPLE_PATTI("Triple Patti",5,R.drawable.tripple_patti),
    OPEN_HALF_SANGAM("Half Sangam",6,R.drawable.half_sangam),
    OPEN_FULL_SANGAM("Full Sangam",7,R.drawable.full_sangam),
    CLOSE_SINGLE("Single(अंक)",8,R.drawable.single_icon),
    CLOSE_SINGLE_PATTI("Single Patti",9,R.drawable.single_patti),
    CLOSE_DOUBLE_PATTI("Double Patti",10,R.drawable.double_patti),
    CLOSE_TRIPLE_PATTI("Triple Patti",11,R.drawable.tripple_patti);

    private String mName;
    /**
     * mId is given explicitly rather than taken from ordinal(), which is one less. Reordering the
     * constants changes ordinal() but not mId.
     */
    private int mId,mDrawableResourceId;

    GameCategory(String mName, int mId, int mDrawableResourceId) {
        this.mName = mName;
        this.mId = mId;
        this.mDrawableResourceId = mDrawableResourceId;
    }

    public String getName() {
        return mName;
    }

    public int getId() {
        return mId;
    }

    public int getDrawableResourceId() {
        return mDrawableResourceId;
    }
}

package p1;

import android.os.Parcelable;

/**
 * Stand-in for the Play services safe-parcelable base: a Parcelable with no special contents.
 */
public abstract class a_2 implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}

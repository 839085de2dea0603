package p1;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Stand-in for the Play services safe-parcel writer. Each field is an int header, the field id in the
 * low 16 bits and the size in the high 16 bits, or 0xFFFF there and the size in the next int; then
 * the value. An object is such a field with id OBJECT_ID around the fields it holds.
 */
public final class c_2 {
    static final int OBJECT_ID = 0x4F45;

    /** Starts an object; returns where its fields start, for {@link #a(Parcel, int)}. */
    public static int a(Parcel parcel) {
        return begin(parcel, OBJECT_ID);
    }

    /** Ends the field or object begun at start by writing its size. */
    public static void a(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void a(Parcel parcel, int id, boolean value) {
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value ? 1 : 0);
    }

    /** A null binder is written as an empty field only when writeNull is set, otherwise left out. */
    public static void a(Parcel parcel, int id, IBinder value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                parcel.writeInt(id);
            }
            return;
        }
        int start = begin(parcel, id);
        parcel.writeStrongBinder(value);
        a(parcel, start);
    }

    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }
}

package s1;

import android.os.IInterface;

/**
 * Stand-in for the Play services object wrapper that formats.e_2 passes an ad through.
 */
public interface a_2 extends IInterface {
}

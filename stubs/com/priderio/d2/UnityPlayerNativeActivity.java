/*
 * Stand-in for the UnityPlayerNativeActivity that Unity generates for the game: a plain Activity,
 * with no engine behind it.
 */
package com.priderio.d2;

import android.app.Activity;

public class UnityPlayerNativeActivity extends Activity {
}

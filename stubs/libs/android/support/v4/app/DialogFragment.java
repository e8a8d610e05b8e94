// Stand-in for the old support library's DialogFragment, which MaterialTapTargetPrompt 2.14.0's Builder overloads still
// name; the app passes activities, so nothing creates one.
package android.support.v4.app;

public class DialogFragment extends Fragment {
}

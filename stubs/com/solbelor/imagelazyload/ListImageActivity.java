/* Stand-in for the maker's image lazy-load library: the list screen base class; rows load their own images here. */
package com.solbelor.imagelazyload;

import android.app.ListActivity;

public class ListImageActivity extends ListActivity
{
}

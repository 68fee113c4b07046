/*
 * Runnable that reloads the fragment's current page and then redraws its channel adapter, printing
 * any exception instead of letting it escape run.
 */
package com.talletia.iptvclient.android.tv.fragment;

class TvChannelsFragmentNewClosure
  implements Runnable
{
  final TvChannelsFragmentNew fragment;
  
  TvChannelsFragmentNewClosure(TvChannelsFragmentNew fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    try
    {
      this.fragment.refreshPage();
      this.fragment.mAdapterTvNew.notifyDataSetChanged();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
}

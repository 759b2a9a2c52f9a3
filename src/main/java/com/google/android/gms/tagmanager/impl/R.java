package com.google.android.gms.tagmanager.impl;

public final class R
{
  private R() {}

  public static final class string
  {
    public static final int tagmanager_preview_dialog_button = 2131689626;

    public static final int tagmanager_preview_dialog_message = 2131689627;

    public static final int tagmanager_preview_dialog_title = 2131689628;

    private string() {}
  }
}

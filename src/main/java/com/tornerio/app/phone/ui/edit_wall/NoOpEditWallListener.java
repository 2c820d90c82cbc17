package com.tornerio.app.phone.ui.edit_wall;

// Stands in for the activity callback while the fragment is not attached.
final class NoOpEditWallListener
    implements EditWallListener
{

    @Override
    public void onCategoryClick()
    {
    }

    @Override
    public void onPrivacyClick()
    {
    }

    NoOpEditWallListener()
    {
    }
}

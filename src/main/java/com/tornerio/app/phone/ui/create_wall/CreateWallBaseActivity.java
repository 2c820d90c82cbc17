/*
 * Empty subclass of BaseActionbarActivity that adds no behaviour of its own.
 */
package com.tornerio.app.phone.ui.create_wall;

import com.tornerio.app.phone.ui.BaseActionbarActivity;

public class CreateWallBaseActivity extends BaseActionbarActivity {
}

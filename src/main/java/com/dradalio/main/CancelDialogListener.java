/*
 * Dialog button handler that only cancels the dialog it belongs to; the goods argument is not
 * kept.
 */
package com.dradalio.main;

import android.content.DialogInterface;

final class CancelDialogListener
    implements DialogInterface.OnClickListener
{
    CancelDialogListener(TheAdVirtualGoods goods)
    {}

    public final void onClick(DialogInterface dialogInterface, int which)
    {
        dialogInterface.cancel();
    }
}

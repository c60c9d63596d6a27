/*
 * Builds a card transaction and checks that its ContentValues hold the last name and the email in
 * a form other than the one given. It then inserts those values into the transaction table and
 * reads the row back with TransactionItem.create. The item read must equal the one built, give the
 * card number and the two names split out of the masked track 1, and return track 2 as it was
 * given.
 */
package me.garrotor.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

import me.garrotor.app.db.TransactionSQLiteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransactionItemTest {

    @Test
    public void cardTransactionIsStoredWithItsHolderEncodedAndReadBackPlain() {
        CreditCardData card = CreditCardData.builder()
                .ksn("KSN")
                .paymentSystem(PaymentSystem.APRIVA)
                .maskedTrack1("%B4111********1111^DOE/JOHN^2512?")
                .encryptedTrack2("ENCRYPTED2")
                .build();
        TransactionItem transaction = TransactionItem.builder(card)
                .orderId("order-1")
                .email("john@example.com")
                .purchasedProducts(Arrays.asList("EPC1"))
                .purchasedProductsPrices(Arrays.asList(2.5))
                .preAuthInvoiceNumber(12)
                .build();

        ContentValues values = transaction.toContentValues();
        assertNotEquals("DOE", values.getAsString("last_name"));
        assertNotEquals("john@example.com", values.getAsString("email"));

        SQLiteDatabase db = new TransactionSQLiteHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.insert(TransactionSQLiteHelper.TABLE_NAME, null, values);
        // The query selects by the order id set on the built item, which is the one row this test
        // inserts.
        try (Cursor cursor = db.query(TransactionSQLiteHelper.TABLE_NAME, null, "order_id = ?",
                new String[]{"order-1"}, null, null, null)) {
            cursor.moveToFirst();
            TransactionItem read = TransactionItem.create(cursor);

            // The stored last name and email differ from the built ones, so this equality holds
            // only if create turns them back into the plain values.
            assertEquals(transaction, read);
            assertEquals("4111********1111", read.getCardPan());
            assertEquals("JOHN", read.getFirstName());
            assertEquals("DOE", read.getLastName());
            assertEquals("ENCRYPTED2", read.getTrack2());
        }
    }
}

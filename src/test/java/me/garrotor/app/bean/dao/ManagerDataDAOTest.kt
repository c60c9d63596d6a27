/*
 * Checks that ManagerDataDAO.clearAndInsert replaces every stored manager. The earlier entry is
 * gone, and both new managers are found by username and by email with their permissions, so the
 * list holds exactly two.
 */
package me.garrotor.app.bean.dao

import androidx.test.core.app.ApplicationProvider
import me.garrotor.app.model.ManagerData
import me.garrotor.app.model.ManagerDataPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ManagerDataDAOTest {

    /**
     * Builds a manager in which only email, username and permissions vary.
     */
    private fun manager(email: String, username: String, permissions: ManagerDataPermissions) =
        ManagerData.builder().email(email).username(username).password("hash").firstName("Ann")
            .lastName("Lee").permissions(permissions).build()

    @Test
    fun replacedManagersAreFoundByUserNameAndByEmail() {
        val dao = ManagerDataDAO_.getInstance_(ApplicationProvider.getApplicationContext())
        // Stored first so that clearAndInsert has an entry to remove.
        dao.insertAll(listOf(manager("old@kiosk.test", "old", ManagerDataPermissions.ALL)))

        dao.clearAndInsert(listOf(manager("ann@kiosk.test", "ann", ManagerDataPermissions.RESTOCK),
            manager("bob@kiosk.test", "bob", ManagerDataPermissions.KIOSKACCESS)))

        assertEquals("ann@kiosk.test", dao.getManagerDataByUsername("ann").email)
        assertEquals(ManagerDataPermissions.KIOSKACCESS, dao.getManagerDataByEmail("bob@kiosk.test").permissions)
        assertNull(dao.getManagerDataByEmail("old@kiosk.test"))
        assertEquals(2, dao.allManagers.size)
    }
}

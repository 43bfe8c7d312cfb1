/*
 * Tests, under Robolectric, how in-app trigger campaigns are stored and what the data-tracking
 * opt-out removes. The first test takes TriggerDao through these steps: saving, lookup by event,
 * an update that must keep a show count written straight into the content provider, removal of
 * expired campaigns, and a Parcel round trip. The second test fills the event, user attribute and
 * campaign stores, then checks what DataTrackingOptOutTask leaves. AppTestBase nulls TriggerDao's
 * static instance before each test, so getInstance here binds to the current test's Application.
 */
package app.trigger

import android.content.ContentValues
import android.os.Parcel
import app.tracking.optout.DataTrackingOptOutTask
import com.moe.pushlibrary.providers.MoEDataContract
import com.moengage.core.MoEDAO
import com.moengage.core.Properties
import com.mivavio.users.AppTestBase
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.util.LinkedList

class MoEngageDataTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The payload title equals the id, so a campaign read back can be matched to the one saved.
     * Only the "active" state sets isActive. Priority and expiry are parameters so the tests can
     * vary ordering and expiry.
     */
    private fun campaign(id: String, event: String = "purchase", state: String = "active", priority: Long = 1,
                         expiry: Long = Long.MAX_VALUE) = TriggerMessage().apply {
        campaignId = id
        eventName = event
        campaignType = "general"
        payload = JSONObject().put("title", id)
        campaignPayload = JSONObject().put("condition", JSONObject().put("amount", 5))
        constraints.priority = priority
        constraints.expiryTime = expiry
        constraints.maxCount = 3
        constraints.delayBeforeShowing = 7
        constraints.shouldShowOffline = true
        status.statusName = state
        status.isActive = state == "active"
    }

    @Test
    fun triggerCampaignsAreSavedReadUpdatedAndDeleted() {
        val dao = TriggerDao.getInstance(app)
        // "old" expires at time 1, long past, and has the lowest priority. "paused" is inactive.
        dao.addOrUpdateCampaigns(LinkedList(listOf(campaign("low"), campaign("high", priority = 5),
            campaign("paused", state = "paused"), campaign("old", priority = 0, expiry = 1))))

        val forEvent = dao.getCampaignsForEvent("purchase")!!
        // Priorities 5, 1 and 0 give this order, and "paused" is absent. So campaigns for an event
        // are expected in descending priority, with inactive ones skipped.
        assertEquals(listOf("high", "low", "old"), forEvent.map { it.campaignId })
        val high = forEvent.first()
        assertEquals("high", high.payload.getString("title"))
        assertEquals(5, high.campaignPayload.getJSONObject("condition").getInt("amount"))
        assertEquals(7L, high.constraints.delayBeforeShowing)
        assertTrue(high.constraints.shouldShowOffline && high.status.isActive)
        assertEquals(setOf("purchase"), dao.getTriggerEventNames())

        // The show count is set behind the DAO's back to check that a later addOrUpdateCampaigns
        // keeps it instead of resetting it.
        app.contentResolver.update(MoEDataContract.DTEntity.getContentUri(app),
            ContentValues().apply { put("show_count", 2) }, "campaign_id = ?", arrayOf("low"))
        dao.addOrUpdateCampaigns(LinkedList(listOf(campaign("low", event = "checkout"), campaign("new"))))
        val low = dao.getCampaignById("low")!!
        assertEquals("checkout", low.eventName)
        assertEquals(2L, low.status.showCount)
        // The count is five: the four first saved plus "new". "low" was updated in place, not
        // added twice.
        assertEquals(5, dao.getStoredCampaigns()!!.size)

        // Only "old" has a past expiry, so it alone is removed and the other four stay, "paused"
        // included.
        dao.removeExpiredCampaigns()
        assertNull(dao.getCampaignById("old"))
        assertEquals(listOf("high", "paused", "low", "new").sorted(), dao.getStoredCampaigns()!!.map { it.campaignId }.sorted())

        val parcel = Parcel.obtain()
        high.writeToParcel(parcel, 0)
        // The parcel must be rewound to the start before it is read back.
        parcel.setDataPosition(0)
        val copy = TriggerMessage.CREATOR.createFromParcel(parcel)
        // The fields are compared as two lists, so one failure shows every field that differs.
        assertEquals(listOf(high.id, high.campaignId, high.eventName, high.campaignType, high.payload.toString(),
            high.campaignPayload.toString(), high.constraints.priority, high.constraints.delayBeforeShowing,
            high.constraints.expiryTime, high.status.statusName, high.status.isActive),
            listOf(copy.id, copy.campaignId, copy.eventName, copy.campaignType, copy.payload.toString(),
                copy.campaignPayload.toString(), copy.constraints.priority, copy.constraints.delayBeforeShowing,
                copy.constraints.expiryTime, copy.status.statusName, copy.status.isActive))
    }

    @Test
    fun optOutDeletesEventsDataAndAttributesButAppUuid() {
        val dao = MoEDAO.getInstance(app)
        dao.addEvent("APP_OPEN", Properties())
        dao.setUserAttribute("APP_UUID", "uuid-1")
        dao.setUserAttribute("USER_ATTRIBUTE_UNIQUE_ID", "user-1")
        TriggerDao.getInstance(app).addOrUpdateCampaigns(LinkedList(listOf(campaign("c"))))

        DataTrackingOptOutTask(app).execute()

        assertTrue(dao.events.isEmpty())
        assertNull(TriggerDao.getInstance(app).getStoredCampaigns())
        // The app UUID is expected to survive the opt-out, while the user's unique id is deleted.
        assertEquals("uuid-1", dao.getUserAttribute("APP_UUID"))
        assertNull(dao.getUserAttribute("USER_ATTRIBUTE_UNIQUE_ID"))
    }
}

package com.prirero.android.intents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.prirero.android.intents.PrireRoIntent.PrireRoIntentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's deep links (prirero://…) become the intent of their kind, with the link's fields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkIntentTest {

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    @Test
    public void activationLinkCarriesItsCodeInUpperCase() {
        ActivationIntent intent = new ActivationIntent(link("prirero://act?ab12cd"));
        assertTrue(intent.validScheme);
        assertEquals(PrireRoIntentType.ACTIVATION, intent.type);
        assertEquals("AB12CD", intent.activationCode);
    }

    @Test
    public void eachAuthorityGivesItsTypeAndQueryFields() {
        InvitationIntent invite = new InvitationIntent(link("prirero://invite?invitationToken=t1&email=a%40b.example"));
        assertEquals(PrireRoIntentType.INVITATION, invite.type);
        assertEquals("t1", invite.invitationToken);
        assertEquals("a@b.example", invite.email);

        ResetAppLockIntent reset = new ResetAppLockIntent(link("prirero://resetAppLock?token=r9"));
        assertEquals(PrireRoIntentType.RESET_APP_LOCK, reset.type);
        assertEquals("r9", reset.token);

        AccountLoginPasswordRecoveryIntent recovery =
                new AccountLoginPasswordRecoveryIntent(link("prirero://password-reset?resetPasswordToken=p7"));
        assertEquals(PrireRoIntentType.PASSWORD_RECOVERY, recovery.type);
        assertEquals("p7", recovery.passwordResetToken);

        assertEquals(PrireRoIntentType.RESET_EVENT_LOCK, new PrireRoIntent(link("prirero://resetLock")).type);
    }

    @Test
    public void unknownLinksAreNotTakenForAKnownKind() {
        PrireRoIntent unknownAuthority = new PrireRoIntent(link("prirero://somewhere?x=1"));
        assertTrue(unknownAuthority.validScheme);
        assertEquals(PrireRoIntentType.UNKNOW, unknownAuthority.type);

        PrireRoIntent otherScheme = new PrireRoIntent(link("https://act/?CODE"));
        assertFalse(otherScheme.validScheme);
        assertNull(otherScheme.type);

        PrireRoIntent noData = new PrireRoIntent(new Intent(Intent.ACTION_MAIN));
        assertFalse(noData.validScheme);
        assertNull(noData.type);
    }
}

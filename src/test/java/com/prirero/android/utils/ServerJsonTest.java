package com.prirero.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.prirero.android.dto.ServiceErrorInfo;
import com.prirero.android.models.ActivationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Server documents are read through the shared mapper: snake_case names, unknown names skipped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerJsonTest {

    @Test
    public void loginConfigurationIsReadFromSnakeCaseJson() throws Exception {
        String json = "{'universal_app_mode': true, 'public_app_url': 'https://app.example', 'added_later': 1,"
                + " 'pages': [{'type': 'account_login', 'continue_label': 'Go', 'require_legal_consent': true,"
                + " 'form': {'mail': {'type': 'email', 'position': 2, 'values': [{'text': 'x'}]}}}]}";
        ActivationInfo info = ObjectMapperFactory.getMapper().readValue(json, ActivationInfo.class);
        assertTrue(info.getUniversalAppMode());
        assertEquals("https://app.example", info.getPublicAppUrl());
        ActivationInfo.ActivationType page = info.pages.get(0);
        assertEquals("account_login", page.getType());
        assertEquals("Go", page.getContinueLabel());
        assertTrue(page.getRequireLegalConsent());
        assertEquals(2, page.getForm().get("mail").getPosition());
        assertEquals("x", page.getForm().get("mail").getValues().get(0).getText());
    }

    @Test
    public void serverErrorIsReadOrFallsBackToThePlaceholder() {
        ServiceErrorInfo error = ServiceErrorInfo.fromErrorResponse("{\"error_code\": 403, \"error\": \"locked\", \"extra\": 1}");
        assertEquals(Integer.valueOf(403), error.getErrorCode());
        assertEquals("locked", error.getErrorText());

        assertSame(ServiceErrorInfo.nullStateObject, ServiceErrorInfo.fromErrorResponse("<html>busy</html>"));
        assertSame(ServiceErrorInfo.nullStateObject, ServiceErrorInfo.fromErrorResponse(null));
        assertFalse(ServiceErrorInfo.nullStateObject.isErrorCodePresent());
    }
}

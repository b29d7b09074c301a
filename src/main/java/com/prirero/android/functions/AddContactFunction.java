/*
 * Exports a contact to the device's contacts app. It records an ExportContactEvent when the
 * tracker allows it, reads the name, company, position, phone, email and notes from the function
 * parameters, and launches the contact insert screen prefilled with them. Missing parameters
 * become empty strings, and non-string values are turned into text with toString.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;

import com.prirero.android.utils.analytics.events.ExportContactEvent;

import java.util.Map;

import common.AnalyticsTracker;

class AddContactFunction extends PrireRoFunction{

    /**
     * Parameter keys under which the caller supplies each contact field.
     */
    private static final String firstNameKey = "fname";
    private static final String lastNameKey = "lname";
    private static final String companyKey = "company";
    private static final String positionKey = "position";
    private static final String phoneKey = "phone";
    private static final String emailKey = "email";
    private static final String notesKey = "notes";

    @Override
    public void execute(final Fragment fragment){
        // Tracking happens before any parameter is read, so the event is recorded even if the
        // insert screen is never shown.
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        ExportContactEvent eventExportCon = new ExportContactEvent();
        if (AnalyticsTracker.shouldTrack(eventExportCon)) {
            tracker.track(eventExportCon);
        }
        final Map<String, Object> parameters = getParameters();
        Object firstNameObj = parameters.get(firstNameKey);
        // Every field follows the same pattern: an absent or null entry leaves the empty default
        // in place.
        String firstName = "";
        if(firstNameObj != null){
            firstName = firstNameObj.toString();
        }
        Object lastNameObj = parameters.get(lastNameKey);
        String lastName = "";
        if(lastNameObj != null){
            lastName = lastNameObj.toString();
        }
        Object companyObj = parameters.get(companyKey);
        String company = "";
        if(companyObj != null){
            company = companyObj.toString();
        }
        Object positionObj = parameters.get(positionKey);
        String position = "";
        if(positionObj != null){
            position = positionObj.toString();
        }
        Object phoneObj = parameters.get(phoneKey);
        String phone = "";
        if(phoneObj != null){
            phone = phoneObj.toString();
        }
        Object emailObj = parameters.get(emailKey);
        String email = "";
        if(emailObj != null){
            email = emailObj.toString();
        }
        Object notesObj = parameters.get(notesKey);
        String notes = "";
        if(notesObj != null){
            notes = notesObj.toString();
        }

        // add the contact
        Intent i = new Intent(ContactsContract.Intents.Insert.ACTION)
                .setType(ContactsContract.RawContacts.CONTENT_TYPE)

                .putExtra(ContactsContract.Intents.Insert.NAME, firstName+" "+lastName)

                .putExtra(ContactsContract.Intents.Insert.COMPANY, company)
                .putExtra(ContactsContract.Intents.Insert.JOB_TITLE, position)

                .putExtra(ContactsContract.Intents.Insert.PHONE, phone)
                .putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                .putExtra(ContactsContract.Intents.Insert.EMAIL, email)
                .putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)

                .putExtra(ContactsContract.Intents.Insert.NOTES, notes)

                    .putExtra("finishActivityOnSaveCompleted", true);

        // The name extra joins the first and last name with one space, so with only fname "Ana"
        // the name becomes "Ana " with a trailing space; phone and email are tagged as work
        // entries. The result returns to the fragment under request code 27083, the same code the
        // calendar function uses.
        fragment.startActivityForResult(i, 27083);
    }
}

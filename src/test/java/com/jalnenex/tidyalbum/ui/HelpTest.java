/*
 * Walks the Help screen reached from the side menu: a topic opening its page, the feedback and
 * link buttons, the Support page's mail and rate actions, and rating with no store present. A
 * category is expanded by clicking the parent of its label, and topics are found by their number
 * tag. Every outgoing intent is read back from host.sent in click order, and mail unwraps a
 * chooser to the email intent inside it. Rating goes to a market URI, to an installed store's
 * package, or nowhere when no activity can take it.
 */
package com.jalnenex.tidyalbum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.jalnenex.tidyalbum.AppHost;
import com.myalbums.cn.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A returning user (the tour done) opens the albums screen, its side menu and there the Help item. */
    private AppHost openHelp() throws Exception {
        AppHost host = new AppHost();
        // openMenuItem seeds albums and opens the Help side menu entry; the new top must be the
        // Help activity.
        assertTrue(AlbumsTest.openMenuItem(host, folder.getRoot(), R.id.layout_help) instanceof Menu_HelpActivity_);
        return host;
    }

    /** Opens Help, its Support topic and there the support page. */
    private Activity openSupportPage(AppHost host) {
        // Help stays on top while a category expands; only the topic click starts a new activity,
        // which settle then returns.
        Activity help = host.top();
        ((View) withText(help, help.getString(R.string.menu_help_support)).getParent()).performClick();
        host.settle();
        // The Support topic is tagged 81; it is looked up in the Help window after its category
        // has been expanded.
        help.getWindow().getDecorView().findViewWithTag("81").performClick();
        return host.settle();
    }

    private static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches by visible text; the first match wins, and get(0) throws when none matches.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static Intent mail(Intent chooser) {
        // Mail goes through a chooser; the intent inside must be a send of type message/rfc822,
        // the MIME type for an email message.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        return mail;
    }

    @Test
    public void aTopicOpensItsPage() throws Exception {
        AppHost host = openHelp();
        Activity help = host.top();
        // The topic is fetched by tag before its category is expanded, so it already exists in the
        // layout while hidden.
        View topic = help.getWindow().getDecorView().findViewWithTag("13");
        ((View) withText(help, help.getString(R.string.menu_help_gettingtidy)).getParent()).performClick();
        host.settle();
        // Clicking the category label's parent makes the row holding the topic visible.
        assertEquals(View.VISIBLE, ((View) topic.getParent()).getVisibility());

        topic.performClick();
        Activity page = host.settle();
        assertTrue(page instanceof Menu_HelpViewActivity_);
        assertEquals(help.getString(R.string.menu_help_gettingtidy), ((TextView) page.findViewById(R.id.helpCategory)).getText().toString());
        assertEquals(help.getString(R.string.menu_help_gettingtidy_3), ((TextView) page.findViewById(R.id.helpTitle)).getText().toString());
        // The page shows only the chosen topic's section: help13 visible, its neighbour help12
        // gone.
        assertEquals(View.VISIBLE, page.findViewById(R.id.help13).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.help12).getVisibility());

        // The close layer ends the page, and Help is on top again.
        page.findViewById(R.id.closeBtnLayer).performClick();
        assertTrue(host.settle() instanceof Menu_HelpActivity_);
    }

    @Test
    public void theHelpScreenMailsFeedbackAndOpensTheWebAndSocialLinks() throws Exception {
        AppHost host = openHelp();
        Activity help = host.top();
        // Each click starts one intent, so host.sent holds them in click order: feedback mail,
        // website, then the two social pages.
        help.findViewById(R.id.opinionButton).performClick();
        host.settle();
        withText(help, "Website").performClick();
        host.settle();
        withText(help, "Facebook").performClick();
        host.settle();
        withText(help, "Twitter").performClick();
        host.settle();

        Intent mail = mail(host.sent.get(0));
        assertEquals("support@gallerytool.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Subjects start with a bracketed tag and the app name; the rest is not checked.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("[Feedback] Tidy "));
        // The mail body carries the Android version line.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("OS:Android "));
        assertEquals("http://gallerytool.example/", host.sent.get(1).getDataString());
        assertEquals("http://www.facebook.com/gallerytool", host.sent.get(2).getDataString());
        assertEquals("http://www.twitter.com/gallerytool", host.sent.get(3).getDataString());
    }

    @Test
    public void theSupportPageMailsTheTeamAndRatesTheAppInTheStoreItCameFrom() throws Exception {
        AppHost host = openHelp();
        Activity page = openSupportPage(host);
        // The Support page opens with its help81 section shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.help81).getVisibility());
        withText(page, "Report a problem").performClick();
        host.settle();
        withText(page, "Say hello").performClick();
        host.settle();
        // Bug reports and greetings both go out as mail, each with its own subject tag and
        // recipient.
        assertTrue(mail(host.sent.get(0)).getStringExtra(Intent.EXTRA_SUBJECT).startsWith("[Bug] Tidy "));
        assertEquals("hello@gallerytool.example", mail(host.sent.get(1)).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        page.findViewById(R.id.help82).performClick();
        host.settle();
        // With no store app, the rate button opens a market details URI.
        assertEquals("market://details?id=APP_PACKAGE_ID", host.sent.get(2).getDataString());

        PackageInfo store = new PackageInfo();
        store.packageName = "com.skt.skaf.A000Z00040";
        // Once a package with the store's name is installed, the next rate click targets that
        // package directly.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        page.findViewById(R.id.help82).performClick();
        host.settle();
        Intent collab = host.sent.get(3);
        assertEquals("COLLAB_ACTION", collab.getAction());
        assertEquals("com.skt.skaf.A000Z00040", collab.getComponent().getPackageName());
    }

    @Test
    public void rateDoesNothingOnAPhoneWithoutAStore() throws Exception {
        AppHost host = openHelp();
        Activity page = openSupportPage(host);
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for starts that
        // no installed activity resolves; the empty host.sent shows nothing was started and no
        // exception reached the test.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        page.findViewById(R.id.help82).performClick();
        host.settle();
        assertTrue(host.sent.isEmpty());
    }
}

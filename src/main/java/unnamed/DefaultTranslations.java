/*
 * Fills the map passed in with one MessageTemplate per key, each made from an array of text pieces
 * and an array of argument names. In every entry there is exactly one more piece than there are
 * names: one piece for a fixed text, two for one name, three for two. A put on an existing key
 * replaces its value, so a key repeated in this list would keep only the later text.
 */
package unnamed;

import java.util.Map;

/**
 * The English table, index 0 of TranslationLoader and the one for every locale without its own.
 * It writes the same 65 keys, in the same order and with the same argument names, as the others.
 */
public final class DefaultTranslations {
    /**
     * Returns nothing and keeps no state; entries the map already holds under these keys are
     * overwritten, and others are left alone.
     */
    public static void load(Map<String, MessageTemplate> m) {
        m.put("Login", new MessageTemplate(new String[]{"Log in"}, new String[0]));
        m.put("Lang", new MessageTemplate(new String[]{"Language"}, new String[0]));
        m.put("Msg", new MessageTemplate(new String[]{"Message"}, new String[0]));
        m.put("MyTksEmt", new MessageTemplate(new String[]{"Hooray~ no tasks due!"}, new String[0]));
        m.put("MbPtos", new MessageTemplate(new String[]{"Photos"}, new String[0]));
        m.put("MbTskNe", new MessageTemplate(new String[]{"Task name"}, new String[0]));
        m.put("MbNwTsk", new MessageTemplate(new String[]{"New task"}, new String[0]));
        m.put("MbBack", new MessageTemplate(new String[]{"Back"}, new String[0]));
        m.put("MbFls", new MessageTemplate(new String[]{"Files"}, new String[0]));
        m.put("MbMyself", new MessageTemplate(new String[]{"Myself"}, new String[0]));
        // MbDisCnct and NErr below hold similar connection texts under separate keys, so changing
        // one does not change the other.
        m.put("MbDisCnct", new MessageTemplate(new String[]{"Connection lost. Please check your internet connection."}, new String[0]));
        // The plain-text counterpart of the opening sentence of IErr, which adds HTML links.
        m.put("MbExSvrErr", new MessageTemplate(new String[]{"Sorry, we ran into an unexpected error. Please try again later."}, new String[0]));
        m.put("MbExTskCrtd", new MessageTemplate(new String[]{"Your task has been added"}, new String[0]));
        // One sentence split across this key and the next, both without argument names, so
        // whatever stands between them is not part of either template.
        m.put("MbExTskCrtdImgMxDy1", new MessageTemplate(new String[]{"Please select"}, new String[0]));
        m.put("MbExTskCrtdImgMxDy2", new MessageTemplate(new String[]{"images or fewer"}, new String[0]));
        m.put("MbExLogin", new MessageTemplate(new String[]{"Please log in to Zaldatro first"}, new String[0]));
        m.put("MbSelAgn", new MessageTemplate(new String[]{"Assign myself"}, new String[0]));
        m.put("MbAdDue", new MessageTemplate(new String[]{"Add due date"}, new String[0]));
        m.put("MbSbrRct", new MessageTemplate(new String[]{"Recent"}, new String[0]));
        // The anchors here are HTML markup; they show up literally wherever the text is not
        // rendered as HTML.
        m.put("IErr", new MessageTemplate(new String[]{"Sorry, we ran into an unexpected error. We are looking into it, but feel free to <a href=\"/feedback\">contact us</a>. In the meantime, try <a href=\"javascript:reloadPage()\">reloading the page</a>."}, new String[0]));
        m.put("NErr", new MessageTemplate(new String[]{"Unable to reach Zaldatro. Please check your internet connection."}, new String[0]));
        // The one name, CtFrPms, is also a key of this table, and the empty last piece keeps the
        // piece count one above the name count.
        m.put("NAllw", new MessageTemplate(new String[]{"Sorry, you do not have permission to perform this action.<br>", ""}, new String[]{"CtFrPms"}));
        m.put("NFnd", new MessageTemplate(new String[]{"Sorry, we cannot find what you are looking for."}, new String[0]));
        m.put("Maintn", new MessageTemplate(new String[]{"Sorry, we are offline for maintenance. We will be back very soon. Don't worry, your updates will be saved locally."}, new String[0]));
        // Its name, UpdOrCtUs, is likewise a key defined below.
        m.put("FlLmt", new MessageTemplate(new String[]{"Unable to upload the file because of quota limits. ", ""}, new String[]{"UpdOrCtUs"}));
        // Two names, link and UpdOrCtUs, with three pieces; the first piece ends inside an open
        // single-quoted href attribute.
        m.put("FlQta", new MessageTemplate(new String[]{"Unable to complete this action because of the organization's <a href='", "'>total file upload limit</a>. ", ""}, new String[]{"link", "UpdOrCtUs"}));
        m.put("Color", new MessageTemplate(new String[]{"Color"}, new String[0]));
        m.put("Date", new MessageTemplate(new String[]{"Date"}, new String[0]));
        m.put("Add", new MessageTemplate(new String[]{"Add"}, new String[0]));
        m.put("OK", new MessageTemplate(new String[]{"OK"}, new String[0]));
        m.put("Cncl", new MessageTemplate(new String[]{"Cancel"}, new String[0]));
        m.put("Arhd", new MessageTemplate(new String[]{"Archived"}, new String[0]));
        m.put("Def", new MessageTemplate(new String[]{"Default"}, new String[0]));
        m.put("None", new MessageTemplate(new String[]{"None"}, new String[0]));
        m.put("MyTk", new MessageTemplate(new String[]{"My tasks"}, new String[0]));
        // Four priority labels, lowest first, joined by U+250A.
        m.put("PrtLab", new MessageTemplate(new String[]{"Low\u250aNormal\u250aHigh\u250aUrgent"}, new String[0]));
        m.put("Tdy", new MessageTemplate(new String[]{"Today"}, new String[0]));
        m.put("Tmr", new MessageTemplate(new String[]{"Tomorrow"}, new String[0]));
        m.put("Ysed", new MessageTemplate(new String[]{"Yesterday"}, new String[0]));
        m.put("Nxw", new MessageTemplate(new String[]{"Next week"}, new String[0]));
        m.put("Now", new MessageTemplate(new String[]{"Just now"}, new String[0]));
        m.put("OvDue", new MessageTemplate(new String[]{"Overdue"}, new String[0]));
        m.put("Ltr", new MessageTemplate(new String[]{"Later"}, new String[0]));
        m.put("Unsdl", new MessageTemplate(new String[]{"Unscheduled"}, new String[0]));
        // Mins, Hrs and Days take the single name n and start with an empty piece; Hr and Day are
        // separate fixed texts for a count of one.
        m.put("Mins", new MessageTemplate(new String[]{"", " minutes ago"}, new String[]{"n"}));
        m.put("Hr", new MessageTemplate(new String[]{"1 hour ago"}, new String[0]));
        m.put("Hrs", new MessageTemplate(new String[]{"", " hours ago"}, new String[]{"n"}));
        m.put("Day", new MessageTemplate(new String[]{"1 day ago"}, new String[0]));
        m.put("Days", new MessageTemplate(new String[]{"", " days ago"}, new String[]{"n"}));
        m.put("DueGrpC", new MessageTemplate(new String[]{"Upcoming"}, new String[0]));
        // From here to createdAt the keys are lower-case field names, distinct from capitalised
        // keys such as "Date" because map keys are case-sensitive.
        m.put("project", new MessageTemplate(new String[]{"Project"}, new String[0]));
        m.put("id", new MessageTemplate(new String[]{"ID"}, new String[0]));
        m.put("name", new MessageTemplate(new String[]{"Name"}, new String[0]));
        m.put("description", new MessageTemplate(new String[]{"Description"}, new String[0]));
        m.put("priority", new MessageTemplate(new String[]{"Priority"}, new String[0]));
        m.put("start", new MessageTemplate(new String[]{"Start"}, new String[0]));
        m.put("due", new MessageTemplate(new String[]{"Due"}, new String[0]));
        m.put("tag", new MessageTemplate(new String[]{"Tag"}, new String[0]));
        m.put("tags", new MessageTemplate(new String[]{"Tags"}, new String[0]));
        m.put("assignee", new MessageTemplate(new String[]{"Assignee"}, new String[0]));
        m.put("assignees", new MessageTemplate(new String[]{"Assignees"}, new String[0]));
        m.put("favorites", new MessageTemplate(new String[]{"Favorites"}, new String[0]));
        m.put("createdAt", new MessageTemplate(new String[]{"Created"}, new String[0]));
        // Two names, hrefStart and hrefEnd, spread over three pieces; the last piece carries its
        // own fixed HTML mail link.
        m.put("UpdOrCtUs", new MessageTemplate(new String[]{"Please ", "upgrade your subscription", " or <a href=\"mailto:info@vendor.example\">contact us</a> for more details."}, new String[]{"hrefStart", "hrefEnd"}));
        // NAllw names this key as an argument, just as FlLmt and FlQta name UpdOrCtUs, so both
        // keys are referred to from other entries in this table.
        m.put("CtFrPms", new MessageTemplate(new String[]{"Please contact your administrator for further help with managing permissions."}, new String[0]));
    }
}

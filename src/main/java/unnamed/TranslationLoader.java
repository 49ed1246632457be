/*
 * Builds the message map for one locale. A TranslationLoader is created with a fixed integer
 * index, and each time a map is passed to its Consumer accept method it writes one set of
 * localized MessageTemplate entries into that map by key. The switch in accept picks the set:
 * index 0 hands the map to DefaultTranslations.load, indexes 1 and 2 and the default case write
 * entries inline, and indexes 3 through 12 each call one private load method. Every inline block
 * and private method writes the same 65 keys. The index is the loader's only state, and the map is
 * only added to, never cleared.
 */
package unnamed;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Fills a message map with the translations of one locale, selected by index.
 */
public final class TranslationLoader implements Consumer<Map<String, MessageTemplate>> {

    /**
     * Selects which block accept writes. The field is public and final, so it is fixed for the
     * life of the instance and callers can read it. Any int is accepted; values outside 0 to 12
     * are not rejected but fall through to the default block in accept. For example 13, 100 and -1
     * all produce the same entries as the default case, so a wrong index shows up as unexpected
     * text rather than as an exception.
     */
    public final int localeIndex;

    /**
     * Stores the index without checking it. No map work happens here, so constructing a loader is
     * cheap, and the entries are built only when accept runs. One instance can be kept and passed
     * wherever a Consumer of the message map is expected. Each later call to accept builds fresh
     * template objects instead of reusing ones from earlier calls.
     */
    public TranslationLoader(int localeIndex) {
        this.localeIndex = localeIndex;
    }

    /**
     * Writes the chosen locale's entries into the given map with Map.put. An existing value under
     * the same key is replaced, and keys this locale does not write keep their old values. Order
     * matters when one map receives several loaders: after new TranslationLoader(1).accept(m) and
     * then new TranslationLoader(9).accept(m), all 65 keys hold the text from loadGerman. In the
     * inline and private-method paths, a null map fails with a NullPointerException at the first
     * put. A map whose put throws, such as an unmodifiable one, is left partly filled.
     */
    @Override
    public final void accept(final Map<String, MessageTemplate> m) {
        // Dispatch is by exact int value. 0 delegates to DefaultTranslations, 1 and 2 are written
        // inline here, 3 through 12 each call one private load method, and every other value
        // reaches default. Each labelled case ends in break, so one block runs per call. Without
        // the break after case 1, control would run on into case 2, and all 65 keys would end with
        // case 2's text, because both blocks write the same keys.
        switch (localeIndex) {
            // Case 0 is the only case that hands the map to another class instead of writing
            // entries in this class. The keys and templates it adds are whatever
            // DefaultTranslations.load writes. The other cases always write the same 65 keys;
            // index 0 gives that same key set only if that method does.
            case 0: {
                DefaultTranslations.load(m);
                break;
            }
            // Index 1 writes Italian text inline. Each put pairs a key with a MessageTemplate
            // built from two arrays: the literal text pieces first, then the names of values that
            // go into the message. In every entry here the pieces array is one longer than the
            // names array. An entry with no names therefore has exactly one piece and new
            // String[0] as its names. An entry with one name has two pieces, and one with two
            // names has three. Keep that relation when adding or editing an entry, because every
            // existing template is built to it.
            case 1: {
                // Each put allocates a new MessageTemplate together with its two arrays, so one
                // accept call creates 65 templates and nothing is cached between calls. Two maps
                // filled by the same loader get distinct template and array objects, although the
                // string literals inside them are the usual shared constants. Replacing a key that
                // was already present drops the map's reference to the old template.
                m.put("Login", new MessageTemplate(new String[]{"Log in"}, new String[0]));
                m.put("Lang", new MessageTemplate(new String[]{"Lingua"}, new String[0]));
                m.put("Msg", new MessageTemplate(new String[]{"Messaggio"}, new String[0]));
                // MyTksEmt is one fixed piece with no names. The tilde and exclamation mark are
                // ordinary characters in the literal, and the accented letters are written as
                // Unicode escapes, so a plain-text search for the accented word will not match the
                // source.
                m.put("MyTksEmt", new MessageTemplate(new String[]{"Urr\u00e0~ nessuna attivit\u00e0 in scadenza!"}, new String[0]));
                m.put("MbPtos", new MessageTemplate(new String[]{"Foto"}, new String[0]));
                m.put("MbTskNe", new MessageTemplate(new String[]{"Nome attivit\u00e0"}, new String[0]));
                m.put("MbNwTsk", new MessageTemplate(new String[]{"Nuova attivit\u00e0"}, new String[0]));
                m.put("MbBack", new MessageTemplate(new String[]{"Indietro"}, new String[0]));
                m.put("MbFls", new MessageTemplate(new String[]{"File"}, new String[0]));
                m.put("MbMyself", new MessageTemplate(new String[]{"Me stesso"}, new String[0]));
                // MbDisCnct and the NErr entry further down both carry connection wording but are
                // independent keys with independent templates. Editing one leaves the other
                // unchanged, so a wording change meant for both has to be made in both entries, in
                // every block.
                m.put("MbDisCnct", new MessageTemplate(new String[]{"Connessione persa. Si prega di controllare la connessione internet."}, new String[0]));
                m.put("MbExSvrErr", new MessageTemplate(new String[]{"Ci dispiace, abbiamo incontrato un' errore inaspettato. Riprovare pi\u00f9 tardi."}, new String[0]));
                m.put("MbExTskCrtd", new MessageTemplate(new String[]{"La tua attivit\u00e0 \u00e8 stata aggiunta"}, new String[0]));
                // MbExTskCrtdImgMxDy1 and MbExTskCrtdImgMxDy2 are two separate single-piece
                // entries, not one template with a slot. Neither carries a name for a number, so
                // any count placed between the two texts is not part of either template. Every
                // block here writes both keys, each as a single piece with new String[0] as its
                // names.
                m.put("MbExTskCrtdImgMxDy1", new MessageTemplate(new String[]{"Si prega di selezionare"}, new String[0]));
                m.put("MbExTskCrtdImgMxDy2", new MessageTemplate(new String[]{"immagini o meno"}, new String[0]));
                m.put("MbExLogin", new MessageTemplate(new String[]{"Si prega di collegari a Zaldatro prima"}, new String[0]));
                m.put("MbSelAgn", new MessageTemplate(new String[]{"Assegna me stesso"}, new String[0]));
                m.put("MbAdDue", new MessageTemplate(new String[]{"Aggiungi data scadenza"}, new String[0]));
                m.put("MbSbrRct", new MessageTemplate(new String[]{"Recenti"}, new String[0]));
                // IErr is stored as HTML. Its single piece holds two anchor elements: one with a
                // site-relative href and one whose href is a javascript: call. Because the markup
                // is inside a fixed piece with no names, the anchors are the same on every use.
                // Any output step that HTML-escapes the text would show the tags literally instead
                // of as links.
                m.put("IErr", new MessageTemplate(new String[]{"Ci dispiace, abbiamo rilevato un arrore inatteso. Stiamo indagando sull'accaduto, ma se lo ritieni opportuno <a href=\"/feedback\">Contattaci</a>. Nel frattempo, prova a <a href=\"javascript:reloadPage()\">ricaricare la pagina</a>."}, new String[0]));
                m.put("NErr", new MessageTemplate(new String[]{"Impossibile raggiungere Zaldatro. Per favore controlla la tua connessione ad internet."}, new String[0]));
                // NAllw has two pieces and one name, CtFrPms. The first piece ends with a <br> tag
                // and the second piece is an empty literal. CtFrPms is also the key of the last
                // entry put in this block, and the name and that key are spelled the same in every
                // block here. Renaming either one without the other leaves them out of step.
                m.put("NAllw", new MessageTemplate(new String[]{"Purtroppo non hai i permessi per eseguire questa azione.<br>", ""}, new String[]{"CtFrPms"}));
                m.put("NFnd", new MessageTemplate(new String[]{"Siamo spiacenti, non riusciamo a trovare quello che stiamo cercando."}, new String[0]));
                // Maintn keeps its whole text as one fixed piece with no names. Its several
                // sentences are not split into separate keys, so any change to the wording
                // replaces the entire piece.
                m.put("Maintn", new MessageTemplate(new String[]{"Ci dispiace, siamo momentanemante offline per manutenzione. Torneremo al pi\u00f9 presto. Non preoccuparti, i tuoi aggiornamenti verranno salvati localmente."}, new String[0]));
                // FlLmt has the same shape as NAllw: a leading sentence, an empty closing piece
                // and one name, here UpdOrCtUs, which is also the key of the next-to-last entry in
                // this block. The leading piece ends with a space. If a value is placed between
                // the two pieces, that space is what separates the sentence from it; trimming the
                // piece would join them.
                m.put("FlLmt", new MessageTemplate(new String[]{"Impossibile caricare il file a causa dei limiti di quota. ", ""}, new String[]{"UpdOrCtUs"}));
                // FlQta takes two names, link and UpdOrCtUs, and so has three pieces. The first
                // piece ends inside an href attribute opened with a single quote, and the second
                // piece begins by closing that quote and the tag. With the names placed between
                // the pieces in order, the link value lands inside the attribute and the UpdOrCtUs
                // value follows the second sentence. The second name matches the UpdOrCtUs key in
                // the same way FlLmt's does.
                m.put("FlQta", new MessageTemplate(new String[]{"Impossibile completare quest'azione a causa <a href='", "'>del limite totale per il caricamento di file</a> dell'organizzazione. ", ""}, new String[]{"link", "UpdOrCtUs"}));
                m.put("Color", new MessageTemplate(new String[]{"Colore"}, new String[0]));
                m.put("Date", new MessageTemplate(new String[]{"Data"}, new String[0]));
                m.put("Add", new MessageTemplate(new String[]{"Aggiungi"}, new String[0]));
                // OK uses the same literal in several blocks, but each block puts its own entry. A
                // locale whose text should differ needs only its own put changed; the others are
                // unaffected.
                m.put("OK", new MessageTemplate(new String[]{"OK"}, new String[0]));
                m.put("Cncl", new MessageTemplate(new String[]{"Annulla"}, new String[0]));
                m.put("Arhd", new MessageTemplate(new String[]{"Archiviato"}, new String[0]));
                m.put("Def", new MessageTemplate(new String[]{"Predefinito"}, new String[0]));
                m.put("None", new MessageTemplate(new String[]{"Nessuna"}, new String[0]));
                m.put("MyTk", new MessageTemplate(new String[]{"Mie attivit\u00e0"}, new String[0]));
                m.put("PrtLab", new MessageTemplate(new String[]{"Bassa\u250aNormale\u250aAlta\u250aUrgente"}, new String[0]));
                // Tdy, Tmr, Ysed, Nxw and Now are fixed single pieces with no names. None of these
                // templates carries a date or time value, so any date arithmetic or formatting has
                // to happen outside them, and they read the same whenever they are used.
                m.put("Tdy", new MessageTemplate(new String[]{"Oggi"}, new String[0]));
                m.put("Tmr", new MessageTemplate(new String[]{"Domani"}, new String[0]));
                m.put("Ysed", new MessageTemplate(new String[]{"Ieri"}, new String[0]));
                m.put("Nxw", new MessageTemplate(new String[]{"Settimana prossima"}, new String[0]));
                m.put("Now", new MessageTemplate(new String[]{"Adesso"}, new String[0]));
                m.put("OvDue", new MessageTemplate(new String[]{"Scaduti"}, new String[0]));
                m.put("Ltr", new MessageTemplate(new String[]{"Dopo"}, new String[0]));
                m.put("Unsdl", new MessageTemplate(new String[]{"Non programmata"}, new String[0]));
                // Mins, Hrs and Days each take one name, n, with a piece on either side. Hr and
                // Day are fixed sentences with no name and the digit 1 written into the text. Here
                // the leading piece is empty and the trailing one starts with a space. With the
                // value placed between the pieces, n = 5 gives 5 followed by the minutes phrase.
                // Choosing between Hr and Hrs, or Day and Days, happens outside these templates.
                m.put("Mins", new MessageTemplate(new String[]{"", " minuti fa"}, new String[]{"n"}));
                m.put("Hr", new MessageTemplate(new String[]{"1 ora fa"}, new String[0]));
                m.put("Hrs", new MessageTemplate(new String[]{"", " ore fa"}, new String[]{"n"}));
                m.put("Day", new MessageTemplate(new String[]{"1 giorno fa"}, new String[0]));
                m.put("Days", new MessageTemplate(new String[]{"", " giorni fa"}, new String[]{"n"}));
                m.put("DueGrpC", new MessageTemplate(new String[]{"Prossime"}, new String[0]));
                // The lower-case keys from project through createdAt use a different naming style
                // from the abbreviated keys above. String keys in a Map match only on equals, so a
                // lookup must use the exact case shown: asking for Project finds nothing even
                // though project is present.
                m.put("project", new MessageTemplate(new String[]{"Progetto"}, new String[0]));
                m.put("id", new MessageTemplate(new String[]{"ID"}, new String[0]));
                m.put("name", new MessageTemplate(new String[]{"Nome"}, new String[0]));
                m.put("description", new MessageTemplate(new String[]{"Descrizione"}, new String[0]));
                m.put("priority", new MessageTemplate(new String[]{"Priorit\u00e0"}, new String[0]));
                m.put("start", new MessageTemplate(new String[]{"Inizia"}, new String[0]));
                m.put("due", new MessageTemplate(new String[]{"Scade"}, new String[0]));
                m.put("tag", new MessageTemplate(new String[]{"Etichetta"}, new String[0]));
                // In this block tag and tags, and assignee and assignees, have different texts.
                // Some other blocks give each pair identical text, so code that needs to tell the
                // pair apart must use the key rather than compare the text.
                m.put("tags", new MessageTemplate(new String[]{"Etichette"}, new String[0]));
                m.put("assignee", new MessageTemplate(new String[]{"Assegnatario"}, new String[0]));
                m.put("assignees", new MessageTemplate(new String[]{"Assegnatari"}, new String[0]));
                m.put("favorites", new MessageTemplate(new String[]{"Favoriti"}, new String[0]));
                m.put("createdAt", new MessageTemplate(new String[]{"Creato"}, new String[0]));
                // UpdOrCtUs has three pieces and the names hrefStart and hrefEnd. The middle piece
                // is the phrase that sits between those two names, so if they are filled with an
                // opening and a closing tag it becomes the linked text. The last piece carries its
                // own fixed mailto anchor, which does not depend on either name. FlLmt and FlQta
                // in the same block refer to this key by name.
                m.put("UpdOrCtUs", new MessageTemplate(new String[]{"Si prega di ", "aggiornare l'abbonamento", " o <a href=\"mailto:info@vendor.example\">contattarci</a> per maggiori dettagli."}, new String[]{"hrefStart", "hrefEnd"}));
                // CtFrPms is a plain sentence with no names. It is the key that NAllw uses as its
                // slot name, which is why every block writes it alongside NAllw.
                m.put("CtFrPms", new MessageTemplate(new String[]{"Si prega di contattare l'amministratore per ulteriore assistenza alla gestione dei permessi."}, new String[0]));
                // Ends case 1. Without this break control would fall into case 2, every one of the
                // 65 keys would be overwritten, and index 1 would return case 2's text.
                break;
            }
            // Index 2 is written inline with all non-ASCII text as Unicode escapes. The keys, the
            // piece counts and the names match case 1, so only the literal text differs. Keys and
            // names must stay exact ASCII matches of the other blocks even though the text around
            // them is escaped; one changed letter in a key adds a new entry instead of replacing
            // the expected one.
            case 2: {
                m.put("Login", new MessageTemplate(new String[]{"\u30ed\u30b0\u30a4\u30f3"}, new String[0]));
                m.put("Lang", new MessageTemplate(new String[]{"\u8a00\u8a9e"}, new String[0]));
                m.put("Msg", new MessageTemplate(new String[]{"\u30e1\u30c3\u30bb\u30fc\u30b8"}, new String[0]));
                m.put("MyTksEmt", new MessageTemplate(new String[]{"\u671f\u9650\u306e\u30bf\u30b9\u30af\u306f\u3042\u308a\u307e\u305b\u3093\u3002"}, new String[0]));
                m.put("MbPtos", new MessageTemplate(new String[]{"\u5199\u771f"}, new String[0]));
                m.put("MbTskNe", new MessageTemplate(new String[]{"\u30bf\u30b9\u30af\u540d"}, new String[0]));
                m.put("MbNwTsk", new MessageTemplate(new String[]{"\u65b0\u3057\u3044\u30bf\u30b9\u30af"}, new String[0]));
                m.put("MbBack", new MessageTemplate(new String[]{"\u623b\u308b"}, new String[0]));
                m.put("MbFls", new MessageTemplate(new String[]{"\u30d5\u30a1\u30a4\u30eb"}, new String[0]));
                m.put("MbMyself", new MessageTemplate(new String[]{"\u81ea\u5206"}, new String[0]));
                m.put("MbDisCnct", new MessageTemplate(new String[]{"\u63a5\u7d9a\u304c\u4e2d\u65ad\u3055\u308c\u307e\u3057\u305f\u3002\u30a4\u30f3\u30bf\u30fc\u30cd\u30c3\u30c8\u63a5\u7d9a\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002"}, new String[0]));
                m.put("MbExSvrErr", new MessageTemplate(new String[]{"\u7533\u3057\u8a33\u3042\u308a\u307e\u305b\u3093\u3002\u4e88\u671f\u3057\u306a\u3044\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\u3057\u3070\u3089\u304f\u3057\u3066\u304b\u3089\u518d\u5ea6\u304a\u8a66\u3057\u304f\u3060\u3055\u3044\u3002"}, new String[0]));
                m.put("MbExTskCrtd", new MessageTemplate(new String[]{"\u81ea\u5206\u306e\u30bf\u30b9\u30af\u3092\u8ffd\u52a0\u3057\u307e\u3057\u305f"}, new String[0]));
                m.put("MbExTskCrtdImgMxDy1", new MessageTemplate(new String[]{"\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044"}, new String[0]));
                m.put("MbExTskCrtdImgMxDy2", new MessageTemplate(new String[]{"\u679a\u4ee5\u4e0b"}, new String[0]));
                m.put("MbExLogin", new MessageTemplate(new String[]{"Zaldatro\u306b\u30ed\u30b0\u30a4\u30f3\u3057\u3066\u304f\u3060\u3055\u3044"}, new String[0]));
                m.put("MbSelAgn", new MessageTemplate(new String[]{"\u81ea\u5206\u306b\u8a2d\u5b9a"}, new String[0]));
                m.put("MbAdDue", new MessageTemplate(new String[]{"\u671f\u9650\u65e5\u3092\u8ffd\u52a0"}, new String[0]));
                m.put("MbSbrRct", new MessageTemplate(new String[]{"\u95b2\u89a7\u5c65\u6b74"}, new String[0]));
                // This IErr keeps the same two anchor elements as every other block. The href
                // values and tags are plain ASCII among the escapes, so they can be compared
                // across blocks without reading the escaped text.
                m.put("IErr", new MessageTemplate(new String[]{"\u7533\u3057\u8a33\u3042\u308a\u307e\u305b\u3093\u3002\u4e88\u671f\u3057\u306a\u3044\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\u554f\u984c\u306e\u89e3\u6c7a\u306b\u52aa\u3081\u3066\u3044\u307e\u3059\u304c\u3001\u304a\u6c17\u8efd\u306b<a href=\"/feedback\">\u304a\u554f\u3044\u5408\u308f\u305b</a>\u304f\u3060\u3055\u3044\u3002 \u307e\u305f\u3001<a href=\"javascript:reloadPage()\">\u30da\u30fc\u30b8\u3092\u30ea\u30ed\u30fc\u30c9\uff08\u518d\u8aad\u307f\u8fbc\u307f\uff09</a>\u3057\u3066\u3001\u554f\u984c\u304c\u89e3\u6d88\u3059\u308b\u304b\u304a\u8a66\u3057\u304f\u3060\u3055\u3044\u3002"}, new String[0]));
                m.put("NErr", new MessageTemplate(new String[]{"Zaldatro\u306b\u30a2\u30af\u30bb\u30b9\u3067\u304d\u307e\u305b\u3093\u3002\u30a4\u30f3\u30bf\u30fc\u30cd\u30c3\u30c8\u63a5\u7d9a\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002"}, new String[0]));
                // Same NAllw shape as in case 1: the first piece ends with <br>, the second piece
                // is an empty literal, and the single name is CtFrPms, matching the key put last
                // in this case.
                m.put("NAllw", new MessageTemplate(new String[]{"\u3053\u306e\u30a2\u30af\u30b7\u30e7\u30f3\u3092\u5b9f\u884c\u3059\u308b\u6a29\u9650\u304c\u3042\u308a\u307e\u305b\u3093\u3002<br>", ""}, new String[]{"CtFrPms"}));
                m.put("NFnd", new MessageTemplate(new String[]{"\u7533\u3057\u8a33\u3042\u308a\u307e\u305b\u3093\u3002\u304a\u63a2\u3057\u306e\u60c5\u5831\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002"}, new String[0]));
                m.put("Maintn", new MessageTemplate(new String[]{"\u7533\u3057\u8a33\u3042\u308a\u307e\u305b\u3093\u3002\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9\u306e\u305f\u3081\u3001\u3057\u3070\u3089\u304f\u306e\u9593\u3054\u5229\u7528\u3044\u305f\u3060\u3051\u307e\u305b\u3093\u3002\u5909\u66f4\u5185\u5bb9\u306f\u30ed\u30fc\u30ab\u30eb\u306b\u4fdd\u5b58\u3055\u308c\u308b\u306e\u3067\u3001\u3054\u5fc3\u914d\u306f\u4e0d\u8981\u3067\u3059\u3002"}, new String[0]));
                m.put("FlLmt", new MessageTemplate(new String[]{"\u5272\u308a\u5f53\u3066\u5236\u9650\u306e\u305f\u3081\u3001\u30d5\u30a1\u30a4\u30eb\u3092\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093\u3002", ""}, new String[]{"UpdOrCtUs"}));
                // Only the literal text differs from case 1's FlQta. The href still opens with a
                // single quote at the end of the first piece and closes at the start of the
                // second, and the names stay link then UpdOrCtUs, so values given in that order
                // line up with the pieces as in every other block.
                m.put("FlQta", new MessageTemplate(new String[]{"\u7d44\u7e54\u5408\u8a08\u306e<a href='", "'>\u30d5\u30a1\u30a4\u30eb\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9\u306e\u5272\u308a\u5f53\u3066\u5236\u9650</a>\u306e\u305f\u3081\u3001\u30a2\u30af\u30b7\u30e7\u30f3\u3092\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093\u3002", ""}, new String[]{"link", "UpdOrCtUs"}));
                m.put("Color", new MessageTemplate(new String[]{"\u8272"}, new String[0]));
                m.put("Date", new MessageTemplate(new String[]{"\u65e5"}, new String[0]));
                m.put("Add", new MessageTemplate(new String[]{"\u8ffd\u52a0"}, new String[0]));
                m.put("OK", new MessageTemplate(new String[]{"OK"}, new String[0]));
                m.put("Cncl", new MessageTemplate(new String[]{"\u53d6\u6d88"}, new String[0]));
                m.put("Arhd", new MessageTemplate(new String[]{"\u30a2\u30fc\u30ab\u30a4\u30d6\u3055\u308c\u307e\u3057\u305f"}, new String[0]));
                m.put("Def", new MessageTemplate(new String[]{"\u30c7\u30d5\u30a9\u30eb\u30c8"}, new String[0]));
                m.put("None", new MessageTemplate(new String[]{"\u306a\u3057"}, new String[0]));
                m.put("MyTk", new MessageTemplate(new String[]{"\u81ea\u5206\u306e\u30bf\u30b9\u30af"}, new String[0]));
                m.put("PrtLab", new MessageTemplate(new String[]{"\u4f4e\u250a\u4e2d\u250a\u9ad8\u250a\u7dca\u6025"}, new String[0]));
                m.put("Tdy", new MessageTemplate(new String[]{"\u4eca\u65e5"}, new String[0]));
                m.put("Tmr", new MessageTemplate(new String[]{"\u660e\u65e5"}, new String[0]));
                m.put("Ysed", new MessageTemplate(new String[]{"\u6628\u65e5"}, new String[0]));
                m.put("Nxw", new MessageTemplate(new String[]{"\u6765\u9031"}, new String[0]));
                m.put("Now", new MessageTemplate(new String[]{"\u4eca"}, new String[0]));
                m.put("OvDue", new MessageTemplate(new String[]{"\u671f\u9650\u8d85\u904e"}, new String[0]));
                m.put("Ltr", new MessageTemplate(new String[]{"\u3042\u3068\u3067"}, new String[0]));
                m.put("Unsdl", new MessageTemplate(new String[]{"\u4e88\u5b9a\u3092\u672a\u8a2d\u5b9a"}, new String[0]));
                // Mins, Hrs and Days again start with an empty piece and take n, but here the
                // trailing piece begins without a space, so a value placed between the pieces sits
                // directly against the escaped unit text. Hr and Day write the digit 1 directly
                // before their escaped text.
                m.put("Mins", new MessageTemplate(new String[]{"", "\u5206\u524d"}, new String[]{"n"}));
                m.put("Hr", new MessageTemplate(new String[]{"1\u6642\u9593\u524d"}, new String[0]));
                m.put("Hrs", new MessageTemplate(new String[]{"", "\u6642\u9593\u524d"}, new String[]{"n"}));
                m.put("Day", new MessageTemplate(new String[]{"1\u65e5\u524d"}, new String[0]));
                m.put("Days", new MessageTemplate(new String[]{"", "\u65e5\u524d"}, new String[]{"n"}));
                m.put("DueGrpC", new MessageTemplate(new String[]{"\u4eca\u5f8c"}, new String[0]));
                m.put("project", new MessageTemplate(new String[]{"\u30d7\u30ed\u30b8\u30a7\u30af\u30c8"}, new String[0]));
                m.put("id", new MessageTemplate(new String[]{"ID"}, new String[0]));
                m.put("name", new MessageTemplate(new String[]{"\u540d\u524d"}, new String[0]));
                m.put("description", new MessageTemplate(new String[]{"\u8aac\u660e"}, new String[0]));
                m.put("priority", new MessageTemplate(new String[]{"\u512a\u5148\u5ea6"}, new String[0]));
                m.put("start", new MessageTemplate(new String[]{"\u958b\u59cb"}, new String[0]));
                m.put("due", new MessageTemplate(new String[]{"\u671f\u9650"}, new String[0]));
                m.put("tag", new MessageTemplate(new String[]{"\u30bf\u30b0"}, new String[0]));
                // tag and tags, and assignee and assignees just below, get identical text in this
                // block. The two keys of each pair cannot be told apart by value here; only the
                // key distinguishes them.
                m.put("tags", new MessageTemplate(new String[]{"\u30bf\u30b0"}, new String[0]));
                m.put("assignee", new MessageTemplate(new String[]{"\u62c5\u5f53\u8005"}, new String[0]));
                m.put("assignees", new MessageTemplate(new String[]{"\u62c5\u5f53\u8005"}, new String[0]));
                m.put("favorites", new MessageTemplate(new String[]{"\u304a\u6c17\u306b\u5165\u308a"}, new String[0]));
                m.put("createdAt", new MessageTemplate(new String[]{"\u4f5c\u6210\u65e5"}, new String[0]));
                // The first UpdOrCtUs piece is empty here, so with the names placed between the
                // pieces, the hrefStart value would open the message. The middle piece is the text
                // between hrefStart and hrefEnd, and the third piece holds the escaped remainder
                // with its own mailto anchor.
                m.put("UpdOrCtUs", new MessageTemplate(new String[]{"", "\u30b5\u30d6\u30b9\u30af\u30ea\u30d7\u30b7\u30e7\u30f3\u30d7\u30e9\u30f3\u3092\u30a2\u30c3\u30d7\u30b0\u30ec\u30fc\u30c9", "\u3059\u308b\u304b\u3001\u8a73\u7d30\u306b\u3064\u3044\u3066<a href=\"mailto:info@vendor.example\">\u304a\u554f\u3044\u5408\u308f\u305b</a>\u304f\u3060\u3055\u3044\u3002"}, new String[]{"hrefStart", "hrefEnd"}));
                m.put("CtFrPms", new MessageTemplate(new String[]{"\u6a29\u9650\u7ba1\u7406\u306b\u95a2\u3059\u308b\u30b5\u30dd\u30fc\u30c8\u306f\u3001\u7ba1\u7406\u8005\u306b\u304a\u554f\u3044\u5408\u308f\u305b\u304f\u3060\u3055\u3044\u3002"}, new String[0]));
                // Ends case 2. Cases 3 to 12 below keep each locale in its own private method and
                // the switch only routes the map. The entries for those indexes are therefore in
                // the method named in each case, not in this switch.
                break;
            }
            // Cases 3 through 7 and 10 have no braces, while 8, 9, 11 and 12 have them. No case
            // declares a local variable, so the braces make no difference to behaviour. Each case
            // still needs its break, because without it the next method's entries would replace
            // all 65 keys.
            case 3:
                loadTurkish(m);
                break;
            case 4:
                loadRussian(m);
                break;
            case 5:
                loadSimplifiedChinese(m);
                break;
            case 6:
                loadTraditionalChinese(m);
                break;
            case 7:
                loadHongKongChinese(m);
                break;
            // Index 8 reaches loadKorean. Each of these one-line cases relies only on its method
            // writing the full key set, so the map has the same keys whichever index from 3 to 12
            // was chosen.
            case 8: {
                loadKorean(m);
                break;
            }
            case 9: {
                loadGerman(m);
                break;
            }
            // Index 10 goes to loadPortuguese and index 11 to loadBrazilianPortuguese. Because the
            // numbers are adjacent, swapping them here would silently swap which of the two
            // similar texts a caller receives, with no other visible change.
            case 10:
                loadPortuguese(m);
                break;
            case 11: {
                loadBrazilianPortuguese(m);
                break;
            }
            case 12: {
                loadFrench(m);
                break;
            }
            // Reached for every index not matched above: 13 and higher, and every negative value.
            // An unknown index raises no error and is not logged, so a mistyped index yields this
            // block instead of failing.
            default: {
                // Spanish
                m.put("Login", new MessageTemplate(new String[]{"Iniciar sesi\u00f3n"}, new String[0]));
                m.put("Lang", new MessageTemplate(new String[]{"Idioma"}, new String[0]));
                m.put("Msg", new MessageTemplate(new String[]{"Mensaje"}, new String[0]));
                m.put("MyTksEmt", new MessageTemplate(new String[]{"\u00a1Bravo, no hay tareas vencidas!"}, new String[0]));
                m.put("MbPtos", new MessageTemplate(new String[]{"Fotos"}, new String[0]));
                m.put("MbTskNe", new MessageTemplate(new String[]{"Nombre de la Tarea"}, new String[0]));
                m.put("MbNwTsk", new MessageTemplate(new String[]{"Nueva Tarea"}, new String[0]));
                m.put("MbBack", new MessageTemplate(new String[]{"Volver"}, new String[0]));
                m.put("MbFls", new MessageTemplate(new String[]{"Archivos"}, new String[0]));
                m.put("MbMyself", new MessageTemplate(new String[]{"Yo"}, new String[0]));
                m.put("MbDisCnct", new MessageTemplate(new String[]{"Conexi\u00f3n perdida. Por favor, comprueba tu conexi\u00f3n a internet."}, new String[0]));
                m.put("MbExSvrErr", new MessageTemplate(new String[]{"Lo sentimos, hemos encontrado un error inesperado. Por favor, int\u00e9ntalo de nuevo m\u00e1s tarde."}, new String[0]));
                m.put("MbExTskCrtd", new MessageTemplate(new String[]{"Tu tarea ha sido a\u00f1adida"}, new String[0]));
                m.put("MbExTskCrtdImgMxDy1", new MessageTemplate(new String[]{"Por favor, elige"}, new String[0]));
                m.put("MbExTskCrtdImgMxDy2", new MessageTemplate(new String[]{"fotos o menos"}, new String[0]));
                m.put("MbExLogin", new MessageTemplate(new String[]{"Por favor, primero inicia sesi\u00f3n en Zaldatro"}, new String[0]));
                m.put("MbSelAgn", new MessageTemplate(new String[]{"Asign\u00e1rmela a m\u00ed"}, new String[0]));
                m.put("MbAdDue", new MessageTemplate(new String[]{"A\u00f1adir fecha de vencimiento"}, new String[0]));
                m.put("MbSbrRct", new MessageTemplate(new String[]{"Recientes"}, new String[0]));
                // Same HTML structure as the other IErr entries: two anchor elements inside one
                // fixed piece, one with a site-relative href and one with a javascript: href.
                // Whatever displays it must treat the text as markup for those anchors to work.
                m.put("IErr", new MessageTemplate(new String[]{"Lo sentimos, hemos encontrado un error inesperado. Vamos a echar un vistazo, pero no dudes en <a href=\"/feedback\">contactar con nosotros</a>. Mientras tanto, puedes intentar <a href=\"javascript:reloadPage()\">recargar esta p\u00e1gina</a>."}, new String[0]));
                m.put("NErr", new MessageTemplate(new String[]{"Imposible conectar con Zaldatro. Por favor, comprueba tu conexi\u00f3n a internet."}, new String[0]));
                // NAllw keeps the CtFrPms name here too. The permission sentence under that key is
                // the final put of this block, so the slot name and that key stay in step only as
                // long as both are spelled the same.
                m.put("NAllw", new MessageTemplate(new String[]{"No tienes permiso para realizar esta acci\u00f3n.<br>", ""}, new String[]{"CtFrPms"}));
                m.put("NFnd", new MessageTemplate(new String[]{"Lo sentimos, no podemos encontrar lo que est\u00e1s buscando."}, new String[0]));
                m.put("Maintn", new MessageTemplate(new String[]{"Lo sentimos, estamos fuera de servicio por mantenimiento. Volveremos muy pronto. No te preocupes, tus actualizaciones se guardar\u00e1n localmente."}, new String[0]));
                m.put("FlLmt", new MessageTemplate(new String[]{"No se puede subir el archivo debido a las limitaciones de la cuota. ", ""}, new String[]{"UpdOrCtUs"}));
                // FlQta splits the href in the same place as every block: the single quote opens
                // at the end of the first piece and the closing quote and angle bracket start the
                // second. Text on either side can be edited freely as long as those boundaries
                // stay put.
                m.put("FlQta", new MessageTemplate(new String[]{"No se puede subir el archivo debido <a href='", "'>a las limitaciones de la cuota de la organizaci\u00f3n</a>. ", ""}, new String[]{"link", "UpdOrCtUs"}));
                m.put("Color", new MessageTemplate(new String[]{"Color"}, new String[0]));
                m.put("Date", new MessageTemplate(new String[]{"Fecha"}, new String[0]));
                m.put("Add", new MessageTemplate(new String[]{"A\u00f1adir"}, new String[0]));
                m.put("OK", new MessageTemplate(new String[]{"OK"}, new String[0]));
                m.put("Cncl", new MessageTemplate(new String[]{"Cancelar"}, new String[0]));
                m.put("Arhd", new MessageTemplate(new String[]{"Archivado"}, new String[0]));
                m.put("Def", new MessageTemplate(new String[]{"Por defecto"}, new String[0]));
                m.put("None", new MessageTemplate(new String[]{"Ninguno"}, new String[0]));
                m.put("MyTk", new MessageTemplate(new String[]{"Mis Tareas"}, new String[0]));
                m.put("PrtLab", new MessageTemplate(new String[]{"Bajo\u250aMedio\u250aAlto\u250aUrgente"}, new String[0]));
                m.put("Tdy", new MessageTemplate(new String[]{"Hoy"}, new String[0]));
                m.put("Tmr", new MessageTemplate(new String[]{"Ma\u00f1ana"}, new String[0]));
                m.put("Ysed", new MessageTemplate(new String[]{"Ayer"}, new String[0]));
                m.put("Nxw", new MessageTemplate(new String[]{"La pr\u00f3xima semana"}, new String[0]));
                m.put("Now", new MessageTemplate(new String[]{"Justo ahora"}, new String[0]));
                m.put("OvDue", new MessageTemplate(new String[]{"Vencidas"}, new String[0]));
                m.put("Ltr", new MessageTemplate(new String[]{"M\u00e1s tarde"}, new String[0]));
                m.put("Unsdl", new MessageTemplate(new String[]{"No Programadas"}, new String[0]));
                // Unlike case 1, the leading piece of Mins, Hrs and Days is a word with a trailing
                // space, and the number comes after it. With n = 3 placed between the pieces, the
                // text is that word, then 3, then the unit with its leading space. Hr and Day here
                // spell out the one as a word rather than the digit.
                m.put("Mins", new MessageTemplate(new String[]{"hace ", " minutos"}, new String[]{"n"}));
                m.put("Hr", new MessageTemplate(new String[]{"hace una hora"}, new String[0]));
                m.put("Hrs", new MessageTemplate(new String[]{"hace ", " horas"}, new String[]{"n"}));
                m.put("Day", new MessageTemplate(new String[]{"hace un d\u00eda"}, new String[0]));
                m.put("Days", new MessageTemplate(new String[]{"hace ", " d\u00edas"}, new String[]{"n"}));
                m.put("DueGrpC", new MessageTemplate(new String[]{"Pr\u00f3ximas"}, new String[0]));
                m.put("project", new MessageTemplate(new String[]{"Proyecto"}, new String[0]));
                m.put("id", new MessageTemplate(new String[]{"ID"}, new String[0]));
                m.put("name", new MessageTemplate(new String[]{"Nombre"}, new String[0]));
                m.put("description", new MessageTemplate(new String[]{"Descripci\u00f3n"}, new String[0]));
                m.put("priority", new MessageTemplate(new String[]{"Prioridad"}, new String[0]));
                m.put("start", new MessageTemplate(new String[]{"Empezar"}, new String[0]));
                m.put("due", new MessageTemplate(new String[]{"Vencimiento"}, new String[0]));
                m.put("tag", new MessageTemplate(new String[]{"Etiqueta"}, new String[0]));
                m.put("tags", new MessageTemplate(new String[]{"Etiquetas"}, new String[0]));
                m.put("assignee", new MessageTemplate(new String[]{"Asignar"}, new String[0]));
                m.put("assignees", new MessageTemplate(new String[]{"Asignados"}, new String[0]));
                m.put("favorites", new MessageTemplate(new String[]{"Favoritos"}, new String[0]));
                m.put("createdAt", new MessageTemplate(new String[]{"Creado"}, new String[0]));
                // UpdOrCtUs here has a short lead-in as the first piece, the upgrade phrase as the
                // middle piece between hrefStart and hrefEnd, and the mailto anchor in the last
                // piece. The trailing space of the first piece and the leading space of the third
                // separate the phrase from its neighbours.
                m.put("UpdOrCtUs", new MessageTemplate(new String[]{"Por favor, ", "actualiza tu suscripci\u00f3n", " o <a href=\"mailto:info@vendor.example\">contacta con nosotros</a> para m\u00e1s detalles."}, new String[]{"hrefStart", "hrefEnd"}));
                // Last entry of the default block. No break follows because default is the final
                // label, and control leaves the switch after this put either way.
                m.put("CtFrPms", new MessageTemplate(new String[]{"Ponte en contacto con tu administrador para obtener m\u00e1s ayuda sobre el control de permisos."}, new String[0]));
            }
        }
    }

    /**
     * Writes the 65 entries for index 12. Like every private load method here, it only calls put
     * on the given map, reads no field and returns nothing. It is private and reached only through
     * the switch in accept, so it runs only for an index of exactly 12.
     */
    private final void loadFrench(final Map<String, MessageTemplate> m) {
        m.put("Login", new MessageTemplate(new String[]{"Connexion"}, new String[0]));
        m.put("Lang", new MessageTemplate(new String[]{"Langue"}, new String[0]));
        m.put("Msg", new MessageTemplate(new String[]{"Message"}, new String[0]));
        // The apostrophes inside these single-piece texts are ordinary characters in a Java string
        // literal and need no escaping. They matter only inside FlQta, where a single quote
        // delimits the href attribute.
        m.put("MyTksEmt", new MessageTemplate(new String[]{"Super ~ vous n'avez rien \u00e0 faire !"}, new String[0]));
        m.put("MbPtos", new MessageTemplate(new String[]{"Photos"}, new String[0]));
        m.put("MbTskNe", new MessageTemplate(new String[]{"Nom de la t\u00e2che"}, new String[0]));
        m.put("MbNwTsk", new MessageTemplate(new String[]{"Nouvelle T\u00e2che"}, new String[0]));
        m.put("MbBack", new MessageTemplate(new String[]{"Retour"}, new String[0]));
        m.put("MbFls", new MessageTemplate(new String[]{"Fichiers"}, new String[0]));
        m.put("MbMyself", new MessageTemplate(new String[]{"Moi-m\u00eame"}, new String[0]));
        m.put("MbDisCnct", new MessageTemplate(new String[]{"Connexion perdue. Veuillez v\u00e9rifier votre connexion \u00e0 Internet."}, new String[0]));
        m.put("MbExSvrErr", new MessageTemplate(new String[]{"D\u00e9sol\u00e9, nous avons rencontr\u00e9 un probl\u00e8me inattendu. Veuillez r\u00e9essayer plus tard."}, new String[0]));
        m.put("MbExTskCrtd", new MessageTemplate(new String[]{"Votre t\u00e2che a \u00e9t\u00e9 ajout\u00e9e"}, new String[0]));
        m.put("MbExTskCrtdImgMxDy1", new MessageTemplate(new String[]{"Veuillez s\u00e9lectionner"}, new String[0]));
        m.put("MbExTskCrtdImgMxDy2", new MessageTemplate(new String[]{"photos ou moins"}, new String[0]));
        m.put("MbExLogin", new MessageTemplate(new String[]{"Veuillez d'abord vous connecter \u00e0 Zaldatro"}, new String[0]));
        m.put("MbSelAgn", new MessageTemplate(new String[]{"Attribuer \u00e0 moi-m\u00eame"}, new String[0]));
        m.put("MbAdDue", new MessageTemplate(new String[]{"Ajouter une date d'\u00e9ch\u00e9ance"}, new String[0]));
        m.put("MbSbrRct", new MessageTemplate(new String[]{"R\u00e9cent"}, new String[0]));
        m.put("IErr", new MessageTemplate(new String[]{"D\u00e9sol\u00e9, nous avons rencontr\u00e9 un probl\u00e8me inattendu. Nous allons l'examiner, mais n'h\u00e9sitez pas \u00e0 <a href=\"/feedback\">nous contacter</a>. En attendant, vous pouvez essayer de <a href=\"javascript:reloadPage()\">recharger la page</a>."}, new String[0]));
        m.put("NErr", new MessageTemplate(new String[]{"Impossible de joindre Zaldatro. Veuillez v\u00e9rifier votre connexion \u00e0 internet."}, new String[0]));
        // NAllw ends its first piece with a <br> tag and names CtFrPms, the same layout every
        // block uses. The French sentence contains an apostrophe of its own, which has no effect
        // outside an attribute.
        m.put("NAllw", new MessageTemplate(new String[]{"Vous n'avez pas l'autorisation de faire cette action.<br>", ""}, new String[]{"CtFrPms"}));
        m.put("NFnd", new MessageTemplate(new String[]{"D\u00e9sol\u00e9, nous ne parvenons pas \u00e0 trouver ce que vous cherchez."}, new String[0]));
        m.put("Maintn", new MessageTemplate(new String[]{"D\u00e9sol\u00e9, nous sommes en maintenance. Nous revenons bient\u00f4t. Ne vous inqui\u00e9tez pas, vos modifications seront sauvegard\u00e9es localement."}, new String[0]));
        m.put("FlLmt", new MessageTemplate(new String[]{"Impossible de mettre en ligne le fichier en raison des limites du quota. ", ""}, new String[]{"UpdOrCtUs"}));
        // This FlQta has French apostrophes both before the href and after the closing quote. Only
        // the quote at the very end of the first piece and the one at the very start of the second
        // delimit the attribute; the others are plain text.
        m.put("FlQta", new MessageTemplate(new String[]{"Impossible d'effectuer cette op\u00e9ration en raison des <a href='", "'>limites du quota de mise en ligne de fichiers</a> de l'organisation. ", ""}, new String[]{"link", "UpdOrCtUs"}));
        m.put("Color", new MessageTemplate(new String[]{"Couleur"}, new String[0]));
        m.put("Date", new MessageTemplate(new String[]{"Date"}, new String[0]));
        m.put("Add", new MessageTemplate(new String[]{"Ajouter"}, new String[0]));
        m.put("OK", new MessageTemplate(new String[]{"OK"}, new String[0]));
        m.put("Cncl", new MessageTemplate(new String[]{"Annuler"}, new String[0]));
        m.put("Arhd", new MessageTemplate(new String[]{"Archiv\u00e9"}, new String[0]));
        m.put("Def", new MessageTemplate(new String[]{"Par d\u00e9faut"}, new String[0]));
        m.put("None", new MessageTemplate(new String[]{"Aucun"}, new String[0]));
        m.put("MyTk", new MessageTemplate(new String[]{"Mes t\u00e2ches"}, new String[0]));
        m.put("PrtLab", new MessageTemplate(new String[]{"Faible\u250aMoyenne\u250aHaute\u250aUrgente"}, new String[0]));
        m.put("Tdy", new MessageTemplate(new String[]{"Aujourd'hui"}, new String[0]));
        m.put("Tmr", new MessageTemplate(new String[]{"Demain"}, new String[0]));
        m.put("Ysed", new MessageTemplate(new String[]{"Hier"}, new String[0]));
        m.put("Nxw", new MessageTemplate(new String[]{"La semaine prochaine"}, new String[0]));
        m.put("Now", new MessageTemplate(new String[]{"\u00c0 l'instant"}, new String[0]));
        m.put("OvDue", new MessageTemplate(new String[]{"En retard"}, new String[0]));
        m.put("Ltr", new MessageTemplate(new String[]{"Plus tard"}, new String[0]));
        m.put("Unsdl", new MessageTemplate(new String[]{"Non planifi\u00e9es"}, new String[0]));
        // French relative times put the number after a leading phrase with a trailing space, like
        // the default block. Hr writes the digit 1 inside its fixed sentence while Day uses a
        // word, so the two fixed entries differ in style but both take no names.
        m.put("Mins", new MessageTemplate(new String[]{"Il y a ", " minutes"}, new String[]{"n"}));
        m.put("Hr", new MessageTemplate(new String[]{"Il y a 1 heure"}, new String[0]));
        m.put("Hrs", new MessageTemplate(new String[]{"Il y a ", " heures"}, new String[]{"n"}));
        m.put("Day", new MessageTemplate(new String[]{"Il y a un jour"}, new String[0]));
        m.put("Days", new MessageTemplate(new String[]{"Il y a ", " jours"}, new String[]{"n"}));
        m.put("DueGrpC", new MessageTemplate(new String[]{"\u00c0 venir"}, new String[0]));
        m.put("project", new MessageTemplate(new String[]{"Projet"}, new String[0]));
        m.put("id", new MessageTemplate(new String[]{"ID"}, new String[0]));
        m.put("name", new MessageTemplate(new String[]{"Nom"}, new String[0]));
        m.put("description", new MessageTemplate(new String[]{"Description"}, new String[0]));
        m.put("priority", new MessageTemplate(new String[]{"Priorit\u00e9"}, new String[0]));
        m.put("start", new MessageTemplate(new String[]{"D\u00e9but"}, new String[0]));
        m.put("due", new MessageTemplate(new String[]{"\u00c9ch\u00e9ance"}, new String[0]));
        m.put("tag", new MessageTemplate(new String[]{"\u00c9tiquette"}, new String[0]));
        m.put("tags", new MessageTemplate(new String[]{"\u00c9tiquettes"}, new String[0]));
        m.put("assignee", new MessageTemplate(new String[]{"Attribution"}, new String[0]));
        m.put("assignees", new MessageTemplate(new String[]{"Attributions"}, new String[0]));
        m.put("favorites", new MessageTemplate(new String[]{"Favoris"}, new String[0]));
        m.put("createdAt", new MessageTemplate(new String[]{"Cr\u00e9\u00e9"}, new String[0]));
        // Same three-piece UpdOrCtUs layout as the default block. The middle piece is the phrase
        // placed between hrefStart and hrefEnd, and the mailto anchor is fixed text in the third
        // piece.
        m.put("UpdOrCtUs", new MessageTemplate(new String[]{"Veuillez ", "mettre \u00e0 niveau votre souscription", " ou <a href=\"mailto:info@vendor.example\">nous contacter</a> pour plus d'informations."}, new String[]{"hrefStart", "hrefEnd"}));
        m.put("CtFrPms", new MessageTemplate(new String[]{"Veuillez contacter votre administrateur pour obtenir de l'aide sur le contr\u00f4le des autorisations."}, new String[0]));
    }

    /**
     * Writes the entries for index 11. Much of its text matches loadPortuguese word for word, but
     * the two are separate copies that differ in places such as Login and several phrases. An edit
     * to wording they share has to be made in both methods.
     */
    private final void loadBrazilianPortuguese(final Map<String, MessageTemplate> m) {
        m.put("Login", new MessageTemplate(new String[]{"Login"}, new String[0]));
        m.put("Lang", new MessageTemplate(new String[]{"Idioma"}, new String[0]));
        m.put("Msg", new MessageTemplate(new String[]{"Mensagem"}, new String[0]));
        m.put("MyTksEmt", new MessageTemplate(new String[]{"Oba~ nenhuma tarefa em atraso!"}, new String[0]));
        m.put("MbPtos", new MessageTemplate(new String[]{"Fotos"}, new String[0]));
        m.put("MbTskNe", new MessageTemplate(new String[]{"Nome da Tarefa"}, new String[0]));
        m.put("MbNwTsk", new MessageTemplate(new String[]{"Nova Tarefa"}, new String[0]));
        m.put("MbBack", new MessageTemplate(new String[]{"Voltar"}, new String[0]));
        m.put("MbFls", new MessageTemplate(new String[]{"Arquivos"}, new String[0]));
        m.put("MbMyself", new MessageTemplate(new String[]{"Eu mesm@"}, new String[0]));
        m.put("MbDisCnct", new MessageTemplate(new String[]{"Conex\u00e3o perdida. Por favor, verifique sua conex\u00e3o com a internet."}, new String[0]));
        m.put("MbExSvrErr", new MessageTemplate(new String[]{"Desculpe, n\u00f3s encontramos um erro inesperado. Por favor, tente novamente mais tarde."}, new String[0]));
        m.put("MbExTskCrtd", new MessageTemplate(new String[]{"Sua tarefa foi adicionada"}, new String[0]));
        m.put("MbExTskCrtdImgMxDy1", new MessageTemplate(new String[]{"Por favor, escolha"}, new String[0]));
        m.put("MbExTskCrtdImgMxDy2", new MessageTemplate(new String[]{"fotos ou menos"}, new String[0]));
        m.put("MbExLogin", new MessageTemplate(new String[]{"Por favor, primeiro fa\u00e7a login no Zaldatro"}, new String[0]));
        m.put("MbSelAgn", new MessageTemplate(new String[]{"Atribuir para mim"}, new String[0]));
        m.put("MbAdDue", new MessageTemplate(new String[]{"Adicionar data de conclus\u00e3o"}, new String[0]));
        m.put("MbSbrRct", new MessageTemplate(new String[]{"Recentes"}, new String[0]));
        // IErr uses the same two anchors as the other blocks. The accented letters are escapes
        // while the markup stays plain, so the href values can be compared with other blocks at a
        // glance.
        m.put("IErr", new MessageTemplate(new String[]{"Desculpe, encontramos um erro inesperado. Vamos investigar, mas fique \u00e0 vontade para <a href=\"/feedback\">entrar em contato</a>. Enquanto isso, voc\u00ea pode tentar <a href=\"javascript:reloadPage()\">recarregar esta p\u00e1gina</a>."}, new String[0]));
        m.put("NErr", new MessageTemplate(new String[]{"N\u00e3o \u00e9 poss\u00edvel acessar o Zaldatro. Por favor, verifique sua conex\u00e3o \u00e0 internet."}, new String[0]));
        m.put("NAllw", new MessageTemplate(new String[]{"Voc\u00ea n\u00e3o tem permiss\u00e3o para realizar esta a\u00e7\u00e3o.<br>", ""}, new String[]{"CtFrPms"}));
        m.put("NFnd", new MessageTemplate(new String[]{"Desculpe, n\u00e3o encontramos o que voc\u00ea est\u00e1 procurando."}, new String[0]));
        m.put("Maintn", new MessageTemplate(new String[]{"Desculpe, estamos em manuten\u00e7\u00e3o. Estaremos de volta em breve. N\u00e3o se preocupe, suas atualiza\u00e7\u00f5es ser\u00e3o salvas localmente."}, new String[0]));
        m.put("FlLmt", new MessageTemplate(new String[]{"N\u00e3o foi poss\u00edvel carregar o arquivo devido a limita\u00e7\u00f5es de cota. ", ""}, new String[]{"UpdOrCtUs"}));
        m.put("FlQta", new MessageTemplate(new String[]{"N\u00e3o foi poss\u00edvel executar esta a\u00e7\u00e3o devido \u00e0s <a href='", "'>limita\u00e7\u00f5es de cota de carregamento de arquivos</a>. ", ""}, new String[]{"link", "UpdOrCtUs"}));
        m.put("Color", new MessageTemplate(new String[]{"Cor"}, new String[0]));
        m.put("Date", new MessageTemplate(new String[]{"Data"}, new String[0]));
        m.put("Add", new MessageTemplate(new String[]{"Adicionar"}, new String[0]));
        m.put("OK", new MessageTemplate(new String[]{"o.k."}, new String[0]));
        m.put("Cncl", new MessageTemplate(new String[]{"Cancelar"}, new String[0]));
        m.put("Arhd", new MessageTemplate(new String[]{"Arquivado"}, new String[0]));
        m.put("Def", new MessageTemplate(new String[]{"Padr\u00e3o"}, new String[0]));
        m.put("None", new MessageTemplate(new String[]{"Nenhum"}, new String[0]));
        m.put("MyTk", new MessageTemplate(new String[]{"As Minhas Tarefas"}, new String[0]));
        m.put("PrtLab", new MessageTemplate(new String[]{"Baixa\u250aM\u00e9dia\u250aAlta\u250aUrgente"}, new String[0]));
        m.put("Tdy", new MessageTemplate(new String[]{"Hoje"}, new String[0]));
        m.put("Tmr", new MessageTemplate(new String[]{"Amanh\u00e3"}, new String[0]));
        m.put("Ysed", new MessageTemplate(new String[]{"Ontem"}, new String[0]));
        m.put("Nxw", new MessageTemplate(new String[]{"Pr\u00f3xima semana"}, new String[0]));
        m.put("Now", new MessageTemplate(new String[]{"Agora mesmo"}, new String[0]));
        m.put("OvDue", new MessageTemplate(new String[]{"Em atraso"}, new String[0]));
        m.put("Ltr", new MessageTemplate(new String[]{"Mais tarde"}, new String[0]));
        m.put("Unsdl", new MessageTemplate(new String[]{"Sem Datas"}, new String[0]));
        // Leading piece empty and trailing piece starting with a space, so the number comes first,
        // as in case 1, rather than after a lead-in as in the default block. Hr and Day carry the
        // digit 1 in fixed text.
        m.put("Mins", new MessageTemplate(new String[]{"", " minutos atr\u00e1s"}, new String[]{"n"}));
        m.put("Hr", new MessageTemplate(new String[]{"1 hora atr\u00e1s"}, new String[0]));
        m.put("Hrs", new MessageTemplate(new String[]{"", " horas atr\u00e1s"}, new String[]{"n"}));
        m.put("Day", new MessageTemplate(new String[]{"1 dia atr\u00e1s"}, new String[0]));
        m.put("Days", new MessageTemplate(new String[]{"", " dias atr\u00e1s"}, new String[]{"n"}));
        m.put("DueGrpC", new MessageTemplate(new String[]{"Futuras"}, new String[0]));
        m.put("project", new MessageTemplate(new String[]{"Projeto"}, new String[0]));
        m.put("id", new MessageTemplate(new String[]{"ID"}, new String[0]));
        m.put("name", new MessageTemplate(new String[]{"Nome"}, new String[0]));
        m.put("description", new MessageTemplate(new String[]{"Descri\u00e7\u00e3o"}, new String[0]));
        m.put("priority", new MessageTemplate(new String[]{"Prioridade"}, new String[0]));
        m.put("start", new MessageTemplate(new String[]{"Come\u00e7o"}, new String[0]));
        m.put("due", new MessageTemplate(new String[]{"Final"}, new String[0]));
        m.put("tag", new MessageTemplate(new String[]{"Tag"}, new String[0]));
        m.put("tags", new MessageTemplate(new String[]{"Tags"}, new String[0]));
        m.put("assignee", new MessageTemplate(new String[]{"Respons\u00e1vel"}, new String[0]));
        m.put("assignees", new MessageTemplate(new String[]{"Respons\u00e1veis"}, new String[0]));
        m.put("favorites", new MessageTemplate(new String[]{"Favoritos"}, new String[0]));
        m.put("createdAt", new MessageTemplate(new String[]{"Criado"}, new String[0]));
        // UpdOrCtUs keeps the lead-in, the middle phrase between hrefStart and hrefEnd, and a
        // third piece with the mailto anchor, separated by the same leading and trailing spaces as
        // the default block.
        m.put("UpdOrCtUs", new MessageTemplate(new String[]{"Por favor, ", "atualize sua assinatura", " ou <a href=\"mailto:info@vendor.example\">entre em contato</a> para obter mais detalhes."}, new String[]{"hrefStart", "hrefEnd"}));
        // CtFrPms, the last entry here, is the key that NAllw in this method names as its slot.
        m.put("CtFrPms", new MessageTemplate(new String[]{"Por favor, entre em contato com seu administrador para obter mais assist\u00eancia sobre controle de permiss\u00f5es."}, new String[0]));
    }

    /**
     * Writes the entries for index 10 with the same keys and piece layout as
     * loadBrazilianPortuguese, which handles index 11. Many texts are identical between the two,
     * but entries such as Login, MbFls and assignee differ, so neither method can replace the
     * other.
     */
    private final void loadPortuguese(final Map<String, MessageTemplate> m) {
        m.put("Login", new MessageTemplate(new String[]{"Iniciar Sess\u00e3o"}, new String[0]));
        m.put("Lang", new MessageTemplate(new String[]{"Idioma"}, new String[0]));
        m.put("Msg", new MessageTemplate(new String[]{"Mensagem"}, new String[0]));
        m.put("MyTksEmt", new MessageTemplate(new String[]{"Ena~ n\u00e3o tem tarefas em atraso!"}, new String[0]));
        m.put("MbPtos", new MessageTemplate(new String[]{"Fotos"}, new String[0]));
        m.put("MbTskNe", new MessageTemplate(new String[]{"Nome da Tarefa"}, new String[0]));
        m.put("MbNwTsk", new MessageTemplate(new String[]{"Nova Tarefa"}, new String[0]));
        m.put("MbBack", new MessageTemplate(new String[]{"Voltar"}, new String[0]));
        m.put("MbFls", new MessageTemplate(new String[]{"Ficheiros"}, new String[0]));
        m.put("MbMyself", new MessageTemplate(new String[]{"Eu mesm@"}, new String[0]));
        m.put("MbDisCnct", new MessageTemplate(new String[]{"Liga\u00e7\u00e3o perdida. Por favor, verifique a sua liga\u00e7\u00e3o \u00e0 internet."}, new String[0]));
        m.put("MbExSvrErr", new MessageTemplate(new String[]{"Desculpe, ocorreu um erro inesperado. Por favor, tente novamente mais tarde."}, new String[0]));
        m.put("MbExTskCrtd", new MessageTemplate(new String[]{"A sua tarefa foi adicionada"}, new String[0]));
        m.put("MbExTskCrtdImgMxDy1", new MessageTemplate(new String[]{"Por favor, escolha"}, new String[0]));
        m.put("MbExTskCrtdImgMxDy2", new MessageTemplate(new String[]{"fotos ou menos"}, new String[0]));
        m.put("MbExLogin", new MessageTemplate(new String[]{"Por favor, primeiro inicie sess\u00e3o no Zaldatro"}, new String[0]));
        m.put("MbSelAgn", new MessageTemplate(new String[]{"Atribuir-me"}, new String[0]));
        m.put("MbAdDue", new MessageTemplate(new String[]{"Adicionar data de conclus\u00e3o"}, new String[0]));
        m.put("MbSbrRct", new MessageTemplate(new String[]{"Recentes"}, new String[0]));
        m.put("IErr", new MessageTemplate(new String[]{"Desculpe, encontr\u00e1mos um erro inesperado. Vamos investigar, mas esteja \u00e0 vontade para <a href=\"/feedback\">entrar em contacto</a>. Entretanto, pode tentar <a href=\"javascript:reloadPage()\">recarregar esta p\u00e1gina</a>."}, new String[0]));
        m.put("NErr", new MessageTemplate(new String[]{"N\u00e3o \u00e9 poss\u00edvel aceder ao Zaldatro. Por favor, verifique a sua liga\u00e7\u00e3o \u00e0 internet."}, new String[0]));
        m.put("NAllw", new MessageTemplate(new String[]{"N\u00e3o tem permiss\u00e3o para realizar esta a\u00e7\u00e3o.<br>", ""}, new String[]{"CtFrPms"}));
        m.put("NFnd", new MessageTemplate(new String[]{"Desculpe, n\u00e3o encontramos o que est\u00e1 a procurar."}, new String[0]));
        m.put("Maintn", new MessageTemplate(new String[]{"Desculpe, estamos em manuten\u00e7\u00e3o. Voltaremos brevemente. N\u00e3o se preocupe, as suas atualiza\u00e7\u00f5es ser\u00e3o guardadas localmente."}, new String[0]));
        // FlLmt keeps a trailing space on its first piece and an empty second piece, with
        // UpdOrCtUs as its one name, matching the key written near the end of this method.
        m.put("FlLmt", new MessageTemplate(new String[]{"N\u00e3o foi poss\u00edvel carregar o ficheiro devido a limita\u00e7\u00f5es de cota. ", ""}, new String[]{"UpdOrCtUs"}));
        m.put("FlQta", new MessageTemplate(new String[]{"N\u00e3o foi poss\u00edvel executar esta a\u00e7\u00e3o devido \u00e0s <a href='", "'>limita\u00e7\u00f5es de cota de carregamento de ficheiros</a>. ", ""}, new String[]{"link", "UpdOrCtUs"}));
        m.put("Color", new MessageTemplate(new String[]{"Cor"}, new String[0]));
        m.put("Date", new MessageTemplate(new String[]{"Data"}, new String[0]));
        m.put("Add", new MessageTemplate(new String[]{"Adicionar"}, new String[0]));
        m.put("OK", new MessageTemplate(new String[]{"o.k."}, new String[0]));
        m.put("Cncl", new MessageTemplate(new String[]{"Cancelar"}, new String[0]));
        m.put("Arhd", new MessageTemplate(new String[]{"Arquivado"}, new String[0]));
        m.put("Def", new MessageTemplate(new String[]{"Padr\u00e3o"}, new String[0]));
        m.put("None", new MessageTemplate(new String[]{"Nenhum"}, new String[0]));
        m.put("MyTk", new MessageTemplate(new String[]{"As Minhas Tarefas"}, new String[0]));
        m.put("PrtLab", new MessageTemplate(new String[]{"Baixa\u250aM\u00e9dia\u250aAlta\u250aUrgente"}, new String[0]));
        m.put("Tdy", new MessageTemplate(new String[]{"Hoje"}, new String[0]));
        m.put("Tmr", new MessageTemplate(new String[]{"Amanh\u00e3"}, new String[0]));
        m.put("Ysed", new MessageTemplate(new String[]{"Ontem"}, new String[0]));
        m.put("Nxw", new MessageTemplate(new String[]{"Pr\u00f3xima semana"}, new String[0]));
        m.put("Now", new MessageTemplate(new String[]{"Agora mesmo"}, new String[0]));
        m.put("OvDue", new MessageTemplate(new String[]{"Em atraso"}, new String[0]));
        m.put("Ltr", new MessageTemplate(new String[]{"Mais tarde"}, new String[0]));
        m.put("Unsdl", new MessageTemplate(new String[]{"Sem Datas"}, new String[0]));
        // Mins, Hrs and Days here have an empty leading piece and a trailing piece starting with a
        // space. With n = 10 between them, the number comes first and the unit phrase follows.
        m.put("Mins", new MessageTemplate(new String[]{"", " minutos atr\u00e1s"}, new String[]{"n"}));
        m.put("Hr", new MessageTemplate(new String[]{"1 hora atr\u00e1s"}, new String[0]));
        m.put("Hrs", new MessageTemplate(new String[]{"", " horas atr\u00e1s"}, new String[]{"n"}));
        m.put("Day", new MessageTemplate(new String[]{"1 dia atr\u00e1s"}, new String[0]));
        m.put("Days", new MessageTemplate(new String[]{"", " dias atr\u00e1s"}, new String[]{"n"}));
        m.put("DueGrpC", new MessageTemplate(new String[]{"Futuras"}, new String[0]));
        m.put("project", new MessageTemplate(new String[]{"Projeto"}, new String[0]));
        m.put("id", new MessageTemplate(new String[]{"ID"}, new String[0]));
        m.put("name", new MessageTemplate(new String[]{"Nome"}, new String[0]));
        m.put("description", new MessageTemplate(new String[]{"Descri\u00e7\u00e3o"}, new String[0]));
        m.put("priority", new MessageTemplate(new String[]{"Prioridade"}, new String[0]));
        m.put("start", new MessageTemplate(new String[]{"In\u00edcio"}, new String[0]));
        m.put("due", new MessageTemplate(new String[]{"Fim"}, new String[0]));
        m.put("tag", new MessageTemplate(new String[]{"Tag"}, new String[0]));
        m.put("tags", new MessageTemplate(new String[]{"Tags"}, new String[0]));
        m.put("assignee", new MessageTemplate(new String[]{"Colaborador"}, new String[0]));
        m.put("assignees", new MessageTemplate(new String[]{"Colaboradores"}, new String[0]));
        m.put("favorites", new MessageTemplate(new String[]{"Favoritos"}, new String[0]));
        m.put("createdAt", new MessageTemplate(new String[]{"Criado"}, new String[0]));
        // The mailto anchor is fixed text in the third piece and does not depend on the values for
        // hrefStart and hrefEnd. Only the middle phrase sits between those two names.
        m.put("UpdOrCtUs", new MessageTemplate(new String[]{"Por favor, ", "atualize a sua assinatura", " ou <a href=\"mailto:info@vendor.example\">contacte-nos</a> para mais detalhes."}, new String[]{"hrefStart", "hrefEnd"}));
        m.put("CtFrPms", new MessageTemplate(new String[]{"Por favor, contacte o seu administrador para obter mais assist\u00eancia acerca do controlo de permiss\u00f5es."}, new String[0]));
    }

    /**
     * Writes the entries for index 9 with the same 65 keys and the same piece and name layout as
     * the other blocks.
     */
    private final void loadGerman(final Map<String, MessageTemplate> m) {
        m.put("Login", new MessageTemplate(new String[]{"Anmelden"}, new String[0]));
        m.put("Lang", new MessageTemplate(new String[]{"Sprache"}, new String[0]));
        m.put("Msg", new MessageTemplate(new String[]{"Nachricht"}, new String[0]));
        // MyTksEmt here embeds a <br> tag inside its single fixed piece, the only MyTksEmt entry
        // with markup. Like IErr, it shows as two lines only where the text is rendered as HTML.
        m.put("MyTksEmt", new MessageTemplate(new String[]{"Entspannen Sie sich!<br>Es gibt nichts zu tun f\u00fcr Sie!"}, new String[0]));
        m.put("MbPtos", new MessageTemplate(new String[]{"Fotos"}, new String[0]));
        m.put("MbTskNe", new MessageTemplate(new String[]{"Aufgabenname"}, new String[0]));
        m.put("MbNwTsk", new MessageTemplate(new String[]{"Neue Aufgabe"}, new String[0]));
        m.put("MbBack", new MessageTemplate(new String[]{"Zur\u00fcck"}, new String[0]));
        m.put("MbFls", new MessageTemplate(new String[]{"Dateien"}, new String[0]));
        m.put("MbMyself", new MessageTemplate(new String[]{"Mich selbst"}, new String[0]));
        m.put("MbDisCnct", new MessageTemplate(new String[]{"Sie sind offline. Bitte \u00fcberpr\u00fcfen Sie Ihre Internetverbindung."}, new String[0]));
        m.put("MbExSvrErr", new MessageTemplate(new String[]{"Sorry, das hat nicht funktioniert. Bitte versuchen Sie es sp\u00e4ter nochmal."}, new String[0]));
        m.put("MbExTskCrtd", new MessageTemplate(new String[]{"Ihre Aufgabe wurde hinzugef\u00fcgt"}, new String[0]));
        m.put("MbExTskCrtdImgMxDy1", new MessageTemplate(new String[]{"Bitte w\u00e4hlen Sie"}, new String[0]));
        m.put("MbExTskCrtdImgMxDy2", new MessageTemplate(new String[]{"Fotos oder weniger"}, new String[0]));
        m.put("MbExLogin", new MessageTemplate(new String[]{"Bitte melden Sie sich erst an"}, new String[0]));
        m.put("MbSelAgn", new MessageTemplate(new String[]{"Mir zuweisen"}, new String[0]));
        m.put("MbAdDue", new MessageTemplate(new String[]{"F\u00e4lligkeitsdatum hinzuf\u00fcgen"}, new String[0]));
        m.put("MbSbrRct", new MessageTemplate(new String[]{"K\u00fcrzlich"}, new String[0]));
        m.put("IErr", new MessageTemplate(new String[]{"Sorry, ein unerwarteter Fehler ist aufgetreten. Wir werden uns das anschauen, aber Sie k\u00f6nnen uns auch gerne direkt <a href=\"/feedback\">informieren</a>. Manchmal hilft es auch die <a href=\"javascript:reloadPage()\">Seite neu zu laden</a>."}, new String[0]));
        m.put("NErr", new MessageTemplate(new String[]{"Zaldatro ist nicht erreichbar. Bitte \u00fcberpr\u00fcfen Sie Ihre Internetverbindung."}, new String[0]));
        // NAllw keeps the usual two pieces and the CtFrPms name, with <br> closing the first
        // piece, so the permission sentence under CtFrPms still pairs with it by name.
        m.put("NAllw", new MessageTemplate(new String[]{"Sie sind nicht berechtigt, diese Aktion auszuf\u00fchren.<br>", ""}, new String[]{"CtFrPms"}));
        m.put("NFnd", new MessageTemplate(new String[]{"Sorry, das konnten wir nicht finden."}, new String[0]));
        m.put("Maintn", new MessageTemplate(new String[]{"Sorry, wir nehmen gerade kleine Verbesserungen an Zaldatro vor. Wir sind gleich wieder f\u00fcr Sie da. Keine Sorge, Ihre \u00c4nderungen werden lokal gespeichert."}, new String[0]));
        m.put("FlLmt", new MessageTemplate(new String[]{"Die Datei kann aufgrund von Kontingentbeschr\u00e4nkungen nicht hochgeladen werden. ", ""}, new String[]{"UpdOrCtUs"}));
        m.put("FlQta", new MessageTemplate(new String[]{"Diese Aktion kann aufgrund der <a href='", "'>Datei-Upload-Kontingentbeschr\u00e4nkungen</a> der Organisation nicht ausgef\u00fchrt werden. ", ""}, new String[]{"link", "UpdOrCtUs"}));
        m.put("Color", new MessageTemplate(new String[]{"Farbe"}, new String[0]));
        m.put("Date", new MessageTemplate(new String[]{"Datum"}, new String[0]));
        m.put("Add", new MessageTemplate(new String[]{"Hinzuf\u00fcgen"}, new String[0]));
        m.put("OK", new MessageTemplate(new String[]{"OK"}, new String[0]));
        m.put("Cncl", new MessageTemplate(new String[]{"Abbrechen"}, new String[0]));
        m.put("Arhd", new MessageTemplate(new String[]{"Archiviert"}, new String[0]));
        m.put("Def", new MessageTemplate(new String[]{"Standard"}, new String[0]));
        m.put("None", new MessageTemplate(new String[]{"Keine"}, new String[0]));
        m.put("MyTk", new MessageTemplate(new String[]{"Meine Aufgaben"}, new String[0]));
        m.put("PrtLab", new MessageTemplate(new String[]{"Niedrig\u250aNormal\u250aHoch\u250aDringend"}, new String[0]));
        m.put("Tdy", new MessageTemplate(new String[]{"Heute"}, new String[0]));
        m.put("Tmr", new MessageTemplate(new String[]{"Morgen"}, new String[0]));
        m.put("Ysed", new MessageTemplate(new String[]{"Gestern"}, new String[0]));
        m.put("Nxw", new MessageTemplate(new String[]{"N\u00e4chste Woche"}, new String[0]));
        m.put("Now", new MessageTemplate(new String[]{"Vor einigen Sekunden"}, new String[0]));
        m.put("OvDue", new MessageTemplate(new String[]{"\u00dcberf\u00e4llig"}, new String[0]));
        m.put("Ltr", new MessageTemplate(new String[]{"Sp\u00e4ter"}, new String[0]));
        m.put("Unsdl", new MessageTemplate(new String[]{"Nicht geplant"}, new String[0]));
        // German relative times put the number after a leading word, as the default and French
        // blocks do. Hr and Day spell out the one as a word, so neither uses a digit.
        m.put("Mins", new MessageTemplate(new String[]{"vor ", " Minuten"}, new String[]{"n"}));
        m.put("Hr", new MessageTemplate(new String[]{"vor einer Stunde"}, new String[0]));
        m.put("Hrs", new MessageTemplate(new String[]{"vor ", " Stunden"}, new String[]{"n"}));
        m.put("Day", new MessageTemplate(new String[]{"vor einem Tag"}, new String[0]));
        m.put("Days", new MessageTemplate(new String[]{"vor ", " Tagen"}, new String[]{"n"}));
        m.put("DueGrpC", new MessageTemplate(new String[]{"Bevorstehend"}, new String[0]));
        m.put("project", new MessageTemplate(new String[]{"Projekt"}, new String[0]));
        m.put("id", new MessageTemplate(new String[]{"ID"}, new String[0]));
        m.put("name", new MessageTemplate(new String[]{"Name"}, new String[0]));
        m.put("description", new MessageTemplate(new String[]{"Beschreibung"}, new String[0]));
        m.put("priority", new MessageTemplate(new String[]{"Priorit\u00e4t"}, new String[0]));
        m.put("start", new MessageTemplate(new String[]{"Anfang"}, new String[0]));
        m.put("due", new MessageTemplate(new String[]{"F\u00e4llig"}, new String[0]));
        m.put("tag", new MessageTemplate(new String[]{"Tag"}, new String[0]));
        m.put("tags", new MessageTemplate(new String[]{"Tags"}, new String[0]));
        m.put("assignee", new MessageTemplate(new String[]{"Beauftragter"}, new String[0]));
        m.put("assignees", new MessageTemplate(new String[]{"Beauftragter"}, new String[0]));
        m.put("favorites", new MessageTemplate(new String[]{"Favoriten"}, new String[0]));
        m.put("createdAt", new MessageTemplate(new String[]{"Erstellt"}, new String[0]));
        // UpdOrCtUs here ends its third piece right after the mailto anchor and a full stop, with
        // no trailing phrase. The piece count and the names hrefStart and hrefEnd are unchanged.
        m.put("UpdOrCtUs", new MessageTemplate(new String[]{"Bitte ", "erneuern Sie Ihr Abo", " oder <a href=\"mailto:info@vendor.example\">kontaktieren Sie uns</a>."}, new String[]{"hrefStart", "hrefEnd"}));
        m.put("CtFrPms", new MessageTemplate(new String[]{"F\u00fcr weitere Unterst\u00fctzung bei der Berechtigungskontrolle wenden Sie sich bitte an Ihren Administrator."}, new String[0]));
    }

    /**
     * Writes the entries for index 8. All non-ASCII text is escaped, while the key list and the
     * piece and name layout match the other blocks exactly.
     */
    private final void loadKorean(final Map<String, MessageTemplate> m) {
        m.put("Login", new MessageTemplate(new String[]{"\ub85c\uadf8\uc778"}, new String[0]));
        m.put("Lang", new MessageTemplate(new String[]{"\uc5b8\uc5b4"}, new String[0]));
        m.put("Msg", new MessageTemplate(new String[]{"\uba54\uc2dc\uc9c0"}, new String[0]));
        m.put("MyTksEmt", new MessageTemplate(new String[]{"\uc88b\uc544\uc694~ \ud604\uc7ac \ub9c8\uac10 \uae30\ud55c\uc774 \ub41c \uc5c5\ubb34\uac00 \uc5c6\uc5b4\uc694!"}, new String[0]));
        m.put("MbPtos", new MessageTemplate(new String[]{"\uc0ac\uc9c4"}, new String[0]));
        m.put("MbTskNe", new MessageTemplate(new String[]{"\uc5c5\ubb34 \uc774\ub984"}, new String[0]));
        m.put("MbNwTsk", new MessageTemplate(new String[]{"\uc0c8 \uc5c5\ubb34"}, new String[0]));
        m.put("MbBack", new MessageTemplate(new String[]{"\ub4a4\ub85c"}, new String[0]));
        m.put("MbFls", new MessageTemplate(new String[]{"\ud30c\uc77c"}, new String[0]));
        m.put("MbMyself", new MessageTemplate(new String[]{"\ub0b4 \ud504\ub85c\ud544"}, new String[0]));
        m.put("MbDisCnct", new MessageTemplate(new String[]{"\uc5f0\uacb0\uc774 \ub04a\uc5b4\uc84c\uc2b5\ub2c8\ub2e4. \uc778\ud130\ub137 \uc5f0\uacb0\uc744 \ud655\uc778\ud574 \uc8fc\uc138\uc694."}, new String[0]));
        m.put("MbExSvrErr", new MessageTemplate(new String[]{"\uc8c4\uc1a1\ud569\ub2c8\ub2e4. \uc608\uc0c1\uce58 \ubabb\ud55c \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694."}, new String[0]));
        m.put("MbExTskCrtd", new MessageTemplate(new String[]{"\uc5c5\ubb34\uac00 \ucd94\uac00\ub418\uc5c8\uc2b5\ub2c8\ub2e4"}, new String[0]));
        m.put("MbExTskCrtdImgMxDy1", new MessageTemplate(new String[]{"\uc120\ud0dd\ud574 \uc8fc\uc138\uc694"}, new String[0]));
        // The second half of the photo-limit pair is a single escaped piece. As in every block,
        // neither half carries a name for the count.
        m.put("MbExTskCrtdImgMxDy2", new MessageTemplate(new String[]{"\uc7a5 \uc774\ud558"}, new String[0]));
        m.put("MbExLogin", new MessageTemplate(new String[]{"Zaldatro\uc5d0 \uba3c\uc800 \ub85c\uadf8\uc778\ud574 \uc8fc\uc138\uc694"}, new String[0]));
        m.put("MbSelAgn", new MessageTemplate(new String[]{"\ub098\uc5d0\uac8c \ubc30\uc815\ud558\uae30"}, new String[0]));
        m.put("MbAdDue", new MessageTemplate(new String[]{"\ub9c8\uac10\uc77c \ucd94\uac00\ud558\uae30"}, new String[0]));
        m.put("MbSbrRct", new MessageTemplate(new String[]{"\ucd5c\uadfc \ud56d\ubaa9"}, new String[0]));
        m.put("IErr", new MessageTemplate(new String[]{"\uc608\uc0c1\uce58 \ubabb\ud55c \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uace7 \ud655\uc778\ud558\uaca0\uc73c\uba70, \ud544\uc694\ud558\uc2dc\ub2e4\uba74 <a href=\"/feedback\">\ubb38\uc758\ud558\uae30</a>\ub97c \ud1b5\ud574 \uc54c\ub824\uc8fc\uc2dc\uac70\ub098 <a href=\"javascript:reloadPage()\">\ud398\uc774\uc9c0\ub97c \uc0c8\ub85c\uace0\uce68</a> \ud574 \uc8fc\uc138\uc694."}, new String[0]));
        m.put("NErr", new MessageTemplate(new String[]{"Zaldatro\uc5d0 \uc5f0\uacb0\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc778\ud130\ub137 \uc5f0\uacb0 \uc0c1\ud0dc\ub97c \ud655\uc778\ud574 \uc8fc\uc138\uc694."}, new String[0]));
        m.put("NAllw", new MessageTemplate(new String[]{"\uc774 \uc791\uc5c5\uc744 \uc218\ud589\ud560 \uad8c\ud55c\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.<br>", ""}, new String[]{"CtFrPms"}));
        m.put("NFnd", new MessageTemplate(new String[]{"\uc8c4\uc1a1\ud569\ub2c8\ub2e4. \ucc3e\uc73c\uc2dc\ub294 \ub0b4\uc6a9\uc744 \ud655\uc778\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."}, new String[0]));
        m.put("Maintn", new MessageTemplate(new String[]{"\uc8c4\uc1a1\ud569\ub2c8\ub2e4. \ud604\uc7ac \uc810\uac80 \uc911\uc774\uba70 \uace7 \ub2e4\uc2dc \uc774\uc6a9\ud558\uc2e4 \uc218 \uc788\uc2b5\ub2c8\ub2e4. \ubcc0\uacbd \uc0ac\ud56d\uc740 \ub85c\uceec\uc5d0 \uc800\uc7a5\ub418\uae30 \ub54c\ubb38\uc5d0 \uac71\uc815\ud558\uc9c0 \uc54a\uc73c\uc154\ub3c4 \ub429\ub2c8\ub2e4."}, new String[0]));
        m.put("FlLmt", new MessageTemplate(new String[]{"\uc6a9\ub7c9\uc774 \uc81c\ud55c\ub418\uc5b4 \ud30c\uc77c\uc744 \uc5c5\ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. ", ""}, new String[]{"UpdOrCtUs"}));
        m.put("FlQta", new MessageTemplate(new String[]{"\uc804\uccb4 \uc870\uc9c1\uc758 <a href='", "'>\ud30c\uc77c \uc5c5\ub85c\ub4dc \uc6a9\ub7c9\uc774 \uc81c\ud55c</a>\ub418\uc5b4 \uc774 \uc791\uc5c5\uc744 \uc218\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. ", ""}, new String[]{"link", "UpdOrCtUs"}));
        m.put("Color", new MessageTemplate(new String[]{"\uc0c9\uc0c1"}, new String[0]));
        m.put("Date", new MessageTemplate(new String[]{"\ub0a0\uc9dc"}, new String[0]));
        m.put("Add", new MessageTemplate(new String[]{"\ucd94\uac00\ud558\uae30"}, new String[0]));
        m.put("OK", new MessageTemplate(new String[]{"OK"}, new String[0]));
        m.put("Cncl", new MessageTemplate(new String[]{"\ucde8\uc18c"}, new String[0]));
        m.put("Arhd", new MessageTemplate(new String[]{"\ubcf4\uad00\ub428"}, new String[0]));
        m.put("Def", new MessageTemplate(new String[]{"\uae30\ubcf8 \uc124\uc815"}, new String[0]));
        m.put("None", new MessageTemplate(new String[]{"\uc5c6\uc74c"}, new String[0]));
        m.put("MyTk", new MessageTemplate(new String[]{"\ub0b4 \uc5c5\ubb34"}, new String[0]));
        m.put("PrtLab", new MessageTemplate(new String[]{"\ub0ae\uc74c\u250a\ubcf4\ud1b5\u250a\ub192\uc74c\u250a\uae34\uae09"}, new String[0]));
        m.put("Tdy", new MessageTemplate(new String[]{"\uc624\ub298"}, new String[0]));
        m.put("Tmr", new MessageTemplate(new String[]{"\ub0b4\uc77c"}, new String[0]));
        m.put("Ysed", new MessageTemplate(new String[]{"\uc5b4\uc81c"}, new String[0]));
        m.put("Nxw", new MessageTemplate(new String[]{"\ub2e4\uc74c\uc8fc"}, new String[0]));
        m.put("Now", new MessageTemplate(new String[]{"\ubc29\uae08 \uc804"}, new String[0]));
        m.put("OvDue", new MessageTemplate(new String[]{"\ub9c8\uac10\uc77c \uacbd\uacfc"}, new String[0]));
        m.put("Ltr", new MessageTemplate(new String[]{"\ub098\uc911\uc5d0"}, new String[0]));
        m.put("Unsdl", new MessageTemplate(new String[]{"\uc77c\uc815 \uc5c6\uc74c"}, new String[0]));
        // Mins, Hrs and Days start with an empty piece, and their trailing pieces have no leading
        // space, so a value placed between the pieces sits directly against the escaped unit text.
        // Hr and Day are fully escaped fixed sentences with no digit written in.
        m.put("Mins", new MessageTemplate(new String[]{"", "\ubd84 \uc804"}, new String[]{"n"}));
        m.put("Hr", new MessageTemplate(new String[]{"\ud55c \uc2dc\uac04 \uc804"}, new String[0]));
        m.put("Hrs", new MessageTemplate(new String[]{"", "\uc2dc\uac04 \uc804"}, new String[]{"n"}));
        m.put("Day", new MessageTemplate(new String[]{"\ud558\ub8e8 \uc804"}, new String[0]));
        m.put("Days", new MessageTemplate(new String[]{"", "\uc77c \uc804"}, new String[]{"n"}));
        m.put("DueGrpC", new MessageTemplate(new String[]{"\uace7 \ub9c8\uac10"}, new String[0]));
        m.put("project", new MessageTemplate(new String[]{"\ud504\ub85c\uc81d\ud2b8"}, new String[0]));
        // Every other block gives id the plain literal ID; this block writes escaped text for it
        // instead. Code that compares the label against ID would not match in this locale.
        m.put("id", new MessageTemplate(new String[]{"\uc544\uc774\ub514"}, new String[0]));
        m.put("name", new MessageTemplate(new String[]{"\uc774\ub984"}, new String[0]));
        m.put("description", new MessageTemplate(new String[]{"\uc124\uba85"}, new String[0]));
        m.put("priority", new MessageTemplate(new String[]{"\uc6b0\uc120\uc21c\uc704"}, new String[0]));
        m.put("start", new MessageTemplate(new String[]{"\uc2dc\uc791\uc77c"}, new String[0]));
        m.put("due", new MessageTemplate(new String[]{"\ub9c8\uac10\uc77c"}, new String[0]));
        m.put("tag", new MessageTemplate(new String[]{"\ud0dc\uadf8"}, new String[0]));
        // tags repeats the text of tag, and assignees below repeats assignee. Only the keys tell
        // each pair apart in this locale.
        m.put("tags", new MessageTemplate(new String[]{"\ud0dc\uadf8"}, new String[0]));
        m.put("assignee", new MessageTemplate(new String[]{"\ub2f4\ub2f9\uc790"}, new String[0]));
        m.put("assignees", new MessageTemplate(new String[]{"\ub2f4\ub2f9\uc790"}, new String[0]));
        m.put("favorites", new MessageTemplate(new String[]{"\uc990\uaca8\ucc3e\uae30"}, new String[0]));
        m.put("createdAt", new MessageTemplate(new String[]{"\uc0dd\uc131\ub428"}, new String[0]));
        // The first piece is empty, as in case 2's UpdOrCtUs, so with the names placed between the
        // pieces the hrefStart value would open the message. The mailto anchor is inside the
        // escaped third piece.
        m.put("UpdOrCtUs", new MessageTemplate(new String[]{"", "\uc694\uae08\uc81c\ub97c \uc5c5\uadf8\ub808\uc774\ub4dc", "\ud558\uc2dc\uac70\ub098, <a href=\"mailto:info@vendor.example\">\ubb38\uc758\ud558\uae30</a>\ub85c \uc790\uc138\ud55c \ub0b4\uc6a9\uc744 \ud655\uc778\ud574 \uc8fc\uc138\uc694."}, new String[]{"hrefStart", "hrefEnd"}));
        m.put("CtFrPms", new MessageTemplate(new String[]{"\uad8c\ud55c \uad00\ub9ac\ub97c \uc704\ud574 \uad00\ub9ac\uc790\uc5d0\uac8c \ubb38\uc758\ud574 \uc8fc\uc138\uc694."}, new String[0]));
    }

    /**
     * Writes the entries for index 7. Much of its text repeats loadTraditionalChinese, which index
     * 6 reaches, but the two are separate copies and not identical in every entry, so each needs
     * its own edit.
     */
    private final void loadHongKongChinese(final Map<String, MessageTemplate> m) {
        m.put("Login", new MessageTemplate(new String[]{"\u767b\u5165"}, new String[0]));
        m.put("Lang", new MessageTemplate(new String[]{"\u8a9e\u8a00"}, new String[0]));
        m.put("Msg", new MessageTemplate(new String[]{"\u8a0a\u606f"}, new String[0]));
        m.put("MyTksEmt", new MessageTemplate(new String[]{"\u592a\u68d2\u4e86\uff5e\u76ee\u524d\u6c92\u6709\u4efb\u52d9\u5230\u671f\uff01"}, new String[0]));
        m.put("MbPtos", new MessageTemplate(new String[]{"\u76f8\u7247"}, new String[0]));
        m.put("MbTskNe", new MessageTemplate(new String[]{"\u4efb\u52d9\u540d\u7a31"}, new String[0]));
        m.put("MbNwTsk", new MessageTemplate(new String[]{"\u65b0\u4efb\u52d9"}, new String[0]));
        m.put("MbBack", new MessageTemplate(new String[]{"\u8fd4\u56de"}, new String[0]));
        m.put("MbFls", new MessageTemplate(new String[]{"\u6a94\u6848"}, new String[0]));
        m.put("MbMyself", new MessageTemplate(new String[]{"\u81ea\u5df1"}, new String[0]));
        m.put("MbDisCnct", new MessageTemplate(new String[]{"\u9023\u7dda\u4e2d\u65b7\uff0c\u8acb\u6aa2\u67e5\u7db2\u8def\u9023\u7dda\u72c0\u614b\u3002"}, new String[0]));
        m.put("MbExSvrErr", new MessageTemplate(new String[]{"\u62b1\u6b49\uff0c\u7cfb\u7d71\u767c\u751f\u932f\u8aa4\uff0c\u8acb\u7a0d\u5f8c\u518d\u8a66\u4e00\u6b21\u3002"}, new String[0]));
        m.put("MbExTskCrtd", new MessageTemplate(new String[]{"\u4efb\u52d9\u65b0\u589e\u5b8c\u6210"}, new String[0]));
        m.put("MbExTskCrtdImgMxDy1", new MessageTemplate(new String[]{"\u8acb\u9078\u64c7"}, new String[0]));
        m.put("MbExTskCrtdImgMxDy2", new MessageTemplate(new String[]{"\u5f35\u4ee5\u4e0b\u7167\u7247"}, new String[0]));
        m.put("MbExLogin", new MessageTemplate(new String[]{"\u8acb\u5148\u767b\u5165Zaldatro"}, new String[0]));
        m.put("MbSelAgn", new MessageTemplate(new String[]{"\u6307\u6d3e\u7d66\u81ea\u5df1"}, new String[0]));
        m.put("MbAdDue", new MessageTemplate(new String[]{"\u65b0\u589e\u5230\u671f\u65e5"}, new String[0]));
        m.put("MbSbrRct", new MessageTemplate(new String[]{"\u6700\u8fd1\u9805\u76ee"}, new String[0]));
        m.put("IErr", new MessageTemplate(new String[]{"\u62b1\u6b49\uff0c\u7cfb\u7d71\u767c\u751f\u932f\u8aa4\uff0c\u6211\u5011\u6b63\u5728\u52aa\u529b\u89e3\u6c7a\uff0c\u8acb\u96a8\u6642<a href=\"/feedback\">\u806f\u7e6b\u6211\u5011</a>\u3002\u540c\u6642\uff0c\u60a8\u4e5f\u53ef\u4ee5\u5617\u8a66<a href=\"javascript:reloadPage()\">\u91cd\u65b0\u8f09\u5165\u6b64\u9801\u9762</a>\u3002"}, new String[0]));
        m.put("NErr", new MessageTemplate(new String[]{"\u7121\u6cd5\u9023\u7dda\u81f3Zaldatro\uff0c\u8acb\u6aa2\u67e5\u7db2\u8def\u9023\u7dda\u72c0\u614b\u3002"}, new String[0]));
        m.put("NAllw", new MessageTemplate(new String[]{"\u60a8\u6c92\u6709\u6b0a\u9650\u57f7\u884c\u6b64\u64cd\u4f5c\u3002<br>", ""}, new String[]{"CtFrPms"}));
        m.put("NFnd", new MessageTemplate(new String[]{"\u62b1\u6b49\uff0c\u627e\u4e0d\u5230\u60a8\u641c\u5c0b\u7684\u5167\u5bb9\u3002"}, new String[0]));
        m.put("Maintn", new MessageTemplate(new String[]{"\u62b1\u6b49\uff0c\u6211\u5011\u6b63\u5728\u9032\u884c\u7dad\u8b77\uff0c\u5f88\u5feb\u5c31\u6703\u56de\u4f86\u3002\u8acb\u4e0d\u7528\u64d4\u5fc3\uff0c\u60a8\u7684\u66f4\u65b0\u5c07\u6703\u5132\u5b58\u5728\u672c\u6a5f\u3002"}, new String[0]));
        // The first FlLmt piece ends with a plain ASCII space after its escaped text. If the
        // UpdOrCtUs value is placed after it, that space separates the two.
        m.put("FlLmt", new MessageTemplate(new String[]{"\u7531\u65bc\u5bb9\u91cf\u9650\u5236\uff0c\u7121\u6cd5\u4e0a\u50b3\u8a72\u6a94\u6848\u3002 ", ""}, new String[]{"UpdOrCtUs"}));
        // FlQta splits around the href as in every block, and its second piece ends with an ASCII
        // space before the empty third piece, so any value for UpdOrCtUs would follow after that
        // space.
        m.put("FlQta", new MessageTemplate(new String[]{"\u7531\u65bc\u7e3d\u7d44\u7e54<a href='", "'>\u6a94\u6848\u4e0a\u50b3\u5bb9\u91cf\u9650\u5236</a>\uff0c\u7121\u6cd5\u57f7\u884c\u6b64\u64cd\u4f5c\u3002 ", ""}, new String[]{"link", "UpdOrCtUs"}));
        m.put("Color", new MessageTemplate(new String[]{"\u984f\u8272"}, new String[0]));
        m.put("Date", new MessageTemplate(new String[]{"\u65e5\u671f"}, new String[0]));
        m.put("Add", new MessageTemplate(new String[]{"\u65b0\u589e"}, new String[0]));
        // OK is escaped text here, where several Latin-script blocks use the literal OK. A lookup
        // under the key still works the same way; only the stored text differs.
        m.put("OK", new MessageTemplate(new String[]{"\u78ba\u5b9a"}, new String[0]));
        m.put("Cncl", new MessageTemplate(new String[]{"\u53d6\u6d88"}, new String[0]));
        m.put("Arhd", new MessageTemplate(new String[]{"\u5df2\u5c01\u5b58"}, new String[0]));
        m.put("Def", new MessageTemplate(new String[]{"\u9810\u8a2d"}, new String[0]));
        m.put("None", new MessageTemplate(new String[]{"\u7121"}, new String[0]));
        m.put("MyTk", new MessageTemplate(new String[]{"\u6211\u7684\u4efb\u52d9"}, new String[0]));
        m.put("PrtLab", new MessageTemplate(new String[]{"\u4f4e\u250a\u4e2d\u250a\u9ad8\u250a\u7dca\u6025"}, new String[0]));
        m.put("Tdy", new MessageTemplate(new String[]{"\u4eca\u5929"}, new String[0]));
        m.put("Tmr", new MessageTemplate(new String[]{"\u660e\u5929"}, new String[0]));
        m.put("Ysed", new MessageTemplate(new String[]{"\u6628\u5929"}, new String[0]));
        m.put("Nxw", new MessageTemplate(new String[]{"\u4e0b\u9031"}, new String[0]));
        m.put("Now", new MessageTemplate(new String[]{"\u73fe\u5728"}, new String[0]));
        m.put("OvDue", new MessageTemplate(new String[]{"\u903e\u671f"}, new String[0]));
        m.put("Ltr", new MessageTemplate(new String[]{"\u7a0d\u5f8c"}, new String[0]));
        m.put("Unsdl", new MessageTemplate(new String[]{"\u672a\u6392\u7a0b"}, new String[0]));
        m.put("Mins", new MessageTemplate(new String[]{"", "\u5206\u9418\u524d"}, new String[]{"n"}));
        // Hr and Day put the digit 1 before their escaped unit text, while Mins, Hrs and Days
        // leave the number to n with an empty leading piece.
        m.put("Hr", new MessageTemplate(new String[]{"1\u5c0f\u6642\u524d"}, new String[0]));
        m.put("Hrs", new MessageTemplate(new String[]{"", "\u5c0f\u6642\u524d"}, new String[]{"n"}));
        m.put("Day", new MessageTemplate(new String[]{"1\u65e5\u524d"}, new String[0]));
        m.put("Days", new MessageTemplate(new String[]{"", "\u65e5\u524d"}, new String[]{"n"}));
        m.put("DueGrpC", new MessageTemplate(new String[]{"\u5373\u5c07\u5230\u4f86"}, new String[0]));
        m.put("project", new MessageTemplate(new String[]{"\u5c08\u6848"}, new String[0]));
        m.put("id", new MessageTemplate(new String[]{"ID"}, new String[0]));
        m.put("name", new MessageTemplate(new String[]{"\u540d\u7a31"}, new String[0]));
        m.put("description", new MessageTemplate(new String[]{"\u8aaa\u660e"}, new String[0]));
        m.put("priority", new MessageTemplate(new String[]{"\u512a\u5148\u7d1a"}, new String[0]));
        m.put("start", new MessageTemplate(new String[]{"\u958b\u59cb\u65e5"}, new String[0]));
        m.put("due", new MessageTemplate(new String[]{"\u5230\u671f\u65e5"}, new String[0]));
        m.put("tag", new MessageTemplate(new String[]{"\u6a19\u7c64"}, new String[0]));
        // tag and tags share one text here, and so do assignee and assignees just below; the keys
        // alone separate them.
        m.put("tags", new MessageTemplate(new String[]{"\u6a19\u7c64"}, new String[0]));
        m.put("assignee", new MessageTemplate(new String[]{"\u8ca0\u8cac\u4eba"}, new String[0]));
        m.put("assignees", new MessageTemplate(new String[]{"\u8ca0\u8cac\u4eba"}, new String[0]));
        m.put("favorites", new MessageTemplate(new String[]{"\u6536\u85cf"}, new String[0]));
        m.put("createdAt", new MessageTemplate(new String[]{"\u5efa\u7acb\u65e5\u671f"}, new String[0]));
        // Three pieces around hrefStart and hrefEnd as elsewhere. The third piece has an ASCII
        // space after the closing </a> tag before its escaped text.
        m.put("UpdOrCtUs", new MessageTemplate(new String[]{"\u8acb", "\u5347\u7d1a\u60a8\u7684\u8a02\u95b2\u65b9\u6848", "\u6216\u662f<a href=\"mailto:info@vendor.example\">\u806f\u7e6b\u6211\u5011</a> \u4ee5\u53d6\u5f97\u66f4\u591a\u8a73\u7d30\u8cc7\u8a0a\u3002"}, new String[]{"hrefStart", "hrefEnd"}));
        m.put("CtFrPms", new MessageTemplate(new String[]{"\u8acb\u806f\u7e6b\u60a8\u7684\u7ba1\u7406\u54e1\u4ee5\u53d6\u5f97\u66f4\u591a\u8207\u6b0a\u9650\u8a2d\u5b9a\u76f8\u95dc\u7684\u5354\u52a9\u3002"}, new String[0]));
    }

    /**
     * Writes the entries for index 6 in escaped text. Its UpdOrCtUs middle piece differs by one
     * escaped character from the one in loadHongKongChinese. Merging the two methods would
     * therefore need a character-by-character comparison first.
     */
    private final void loadTraditionalChinese(final Map<String, MessageTemplate> m) {
        m.put("Login", new MessageTemplate(new String[]{"\u767b\u5165"}, new String[0]));
        m.put("Lang", new MessageTemplate(new String[]{"\u8a9e\u8a00"}, new String[0]));
        m.put("Msg", new MessageTemplate(new String[]{"\u8a0a\u606f"}, new String[0]));
        m.put("MyTksEmt", new MessageTemplate(new String[]{"\u592a\u68d2\u4e86\uff5e\u76ee\u524d\u6c92\u6709\u4efb\u52d9\u5230\u671f\uff01"}, new String[0]));
        m.put("MbPtos", new MessageTemplate(new String[]{"\u76f8\u7247"}, new String[0]));
        m.put("MbTskNe", new MessageTemplate(new String[]{"\u4efb\u52d9\u540d\u7a31"}, new String[0]));
        m.put("MbNwTsk", new MessageTemplate(new String[]{"\u65b0\u4efb\u52d9"}, new String[0]));
        m.put("MbBack", new MessageTemplate(new String[]{"\u8fd4\u56de"}, new String[0]));
        m.put("MbFls", new MessageTemplate(new String[]{"\u6a94\u6848"}, new String[0]));
        m.put("MbMyself", new MessageTemplate(new String[]{"\u81ea\u5df1"}, new String[0]));
        m.put("MbDisCnct", new MessageTemplate(new String[]{"\u9023\u7dda\u4e2d\u65b7\uff0c\u8acb\u6aa2\u67e5\u7db2\u8def\u9023\u7dda\u72c0\u614b\u3002"}, new String[0]));
        m.put("MbExSvrErr", new MessageTemplate(new String[]{"\u62b1\u6b49\uff0c\u7cfb\u7d71\u767c\u751f\u932f\u8aa4\uff0c\u8acb\u7a0d\u5f8c\u518d\u8a66\u4e00\u6b21\u3002"}, new String[0]));
        m.put("MbExTskCrtd", new MessageTemplate(new String[]{"\u4efb\u52d9\u65b0\u589e\u5b8c\u6210"}, new String[0]));
        m.put("MbExTskCrtdImgMxDy1", new MessageTemplate(new String[]{"\u8acb\u9078\u64c7"}, new String[0]));
        m.put("MbExTskCrtdImgMxDy2", new MessageTemplate(new String[]{"\u5f35\u4ee5\u4e0b\u7167\u7247"}, new String[0]));
        m.put("MbExLogin", new MessageTemplate(new String[]{"\u8acb\u5148\u767b\u5165Zaldatro"}, new String[0]));
        m.put("MbSelAgn", new MessageTemplate(new String[]{"\u6307\u6d3e\u7d66\u81ea\u5df1"}, new String[0]));
        m.put("MbAdDue", new MessageTemplate(new String[]{"\u65b0\u589e\u5230\u671f\u65e5"}, new String[0]));
        m.put("MbSbrRct", new MessageTemplate(new String[]{"\u6700\u8fd1\u9805\u76ee"}, new String[0]));
        m.put("IErr", new MessageTemplate(new String[]{"\u62b1\u6b49\uff0c\u7cfb\u7d71\u767c\u751f\u932f\u8aa4\uff0c\u6211\u5011\u6b63\u5728\u52aa\u529b\u89e3\u6c7a\uff0c\u8acb\u96a8\u6642<a href=\"/feedback\">\u806f\u7e6b\u6211\u5011</a>\u3002\u540c\u6642\uff0c\u60a8\u4e5f\u53ef\u4ee5\u5617\u8a66<a href=\"javascript:reloadPage()\">\u91cd\u65b0\u8f09\u5165\u6b64\u9801\u9762</a>\u3002"}, new String[0]));
        m.put("NErr", new MessageTemplate(new String[]{"\u7121\u6cd5\u9023\u7dda\u81f3Zaldatro\uff0c\u8acb\u6aa2\u67e5\u7db2\u8def\u9023\u7dda\u72c0\u614b\u3002"}, new String[0]));
        m.put("NAllw", new MessageTemplate(new String[]{"\u60a8\u6c92\u6709\u6b0a\u9650\u57f7\u884c\u6b64\u64cd\u4f5c\u3002<br>", ""}, new String[]{"CtFrPms"}));
        m.put("NFnd", new MessageTemplate(new String[]{"\u62b1\u6b49\uff0c\u627e\u4e0d\u5230\u60a8\u641c\u5c0b\u7684\u5167\u5bb9\u3002"}, new String[0]));
        m.put("Maintn", new MessageTemplate(new String[]{"\u62b1\u6b49\uff0c\u6211\u5011\u6b63\u5728\u9032\u884c\u7dad\u8b77\uff0c\u5f88\u5feb\u5c31\u6703\u56de\u4f86\u3002\u8acb\u4e0d\u7528\u64d4\u5fc3\uff0c\u60a8\u7684\u66f4\u65b0\u5c07\u6703\u5132\u5b58\u5728\u672c\u6a5f\u3002"}, new String[0]));
        // FlLmt keeps the trailing ASCII space on its first piece and the single UpdOrCtUs name,
        // like the matching entry in loadHongKongChinese.
        m.put("FlLmt", new MessageTemplate(new String[]{"\u7531\u65bc\u5bb9\u91cf\u9650\u5236\uff0c\u7121\u6cd5\u4e0a\u50b3\u8a72\u6a94\u6848\u3002 ", ""}, new String[]{"UpdOrCtUs"}));
        m.put("FlQta", new MessageTemplate(new String[]{"\u7531\u65bc\u7e3d\u7d44\u7e54<a href='", "'>\u6a94\u6848\u4e0a\u50b3\u5bb9\u91cf\u9650\u5236</a>\uff0c\u7121\u6cd5\u57f7\u884c\u6b64\u64cd\u4f5c\u3002 ", ""}, new String[]{"link", "UpdOrCtUs"}));
        m.put("Color", new MessageTemplate(new String[]{"\u984f\u8272"}, new String[0]));
        m.put("Date", new MessageTemplate(new String[]{"\u65e5\u671f"}, new String[0]));
        m.put("Add", new MessageTemplate(new String[]{"\u65b0\u589e"}, new String[0]));
        m.put("OK", new MessageTemplate(new String[]{"\u78ba\u5b9a"}, new String[0]));
        m.put("Cncl", new MessageTemplate(new String[]{"\u53d6\u6d88"}, new String[0]));
        m.put("Arhd", new MessageTemplate(new String[]{"\u5df2\u5c01\u5b58"}, new String[0]));
        m.put("Def", new MessageTemplate(new String[]{"\u9810\u8a2d"}, new String[0]));
        m.put("None", new MessageTemplate(new String[]{"\u7121"}, new String[0]));
        m.put("MyTk", new MessageTemplate(new String[]{"\u6211\u7684\u4efb\u52d9"}, new String[0]));
        m.put("PrtLab", new MessageTemplate(new String[]{"\u4f4e\u250a\u4e2d\u250a\u9ad8\u250a\u7dca\u6025"}, new String[0]));
        m.put("Tdy", new MessageTemplate(new String[]{"\u4eca\u5929"}, new String[0]));
        m.put("Tmr", new MessageTemplate(new String[]{"\u660e\u5929"}, new String[0]));
        m.put("Ysed", new MessageTemplate(new String[]{"\u6628\u5929"}, new String[0]));
        m.put("Nxw", new MessageTemplate(new String[]{"\u4e0b\u9031"}, new String[0]));
        m.put("Now", new MessageTemplate(new String[]{"\u73fe\u5728"}, new String[0]));
        m.put("OvDue", new MessageTemplate(new String[]{"\u903e\u671f"}, new String[0]));
        m.put("Ltr", new MessageTemplate(new String[]{"\u7a0d\u5f8c"}, new String[0]));
        m.put("Unsdl", new MessageTemplate(new String[]{"\u672a\u6392\u7a0b"}, new String[0]));
        m.put("Mins", new MessageTemplate(new String[]{"", "\u5206\u9418\u524d"}, new String[]{"n"}));
        m.put("Hr", new MessageTemplate(new String[]{"1\u5c0f\u6642\u524d"}, new String[0]));
        m.put("Hrs", new MessageTemplate(new String[]{"", "\u5c0f\u6642\u524d"}, new String[]{"n"}));
        // Day writes the digit 1 before escaped text, as Hr does, while the three n-based entries
        // around it start with an empty piece and have no space before the unit.
        m.put("Day", new MessageTemplate(new String[]{"1\u65e5\u524d"}, new String[0]));
        m.put("Days", new MessageTemplate(new String[]{"", "\u65e5\u524d"}, new String[]{"n"}));
        m.put("DueGrpC", new MessageTemplate(new String[]{"\u5373\u5c07\u5230\u4f86"}, new String[0]));
        m.put("project", new MessageTemplate(new String[]{"\u5c08\u6848"}, new String[0]));
        m.put("id", new MessageTemplate(new String[]{"ID"}, new String[0]));
        m.put("name", new MessageTemplate(new String[]{"\u540d\u7a31"}, new String[0]));
        m.put("description", new MessageTemplate(new String[]{"\u8aaa\u660e"}, new String[0]));
        m.put("priority", new MessageTemplate(new String[]{"\u512a\u5148\u7d1a"}, new String[0]));
        m.put("start", new MessageTemplate(new String[]{"\u958b\u59cb\u65e5"}, new String[0]));
        m.put("due", new MessageTemplate(new String[]{"\u5230\u671f\u65e5"}, new String[0]));
        m.put("tag", new MessageTemplate(new String[]{"\u6a19\u7c64"}, new String[0]));
        m.put("tags", new MessageTemplate(new String[]{"\u6a19\u7c64"}, new String[0]));
        m.put("assignee", new MessageTemplate(new String[]{"\u8ca0\u8cac\u4eba"}, new String[0]));
        m.put("assignees", new MessageTemplate(new String[]{"\u8ca0\u8cac\u4eba"}, new String[0]));
        m.put("favorites", new MessageTemplate(new String[]{"\u6536\u85cf"}, new String[0]));
        m.put("createdAt", new MessageTemplate(new String[]{"\u5efa\u7acb\u65e5\u671f"}, new String[0]));
        // The middle piece here holds the one escape that differs from the same entry in
        // loadHongKongChinese. The first and third pieces, and the names hrefStart and hrefEnd,
        // are laid out the same way.
        m.put("UpdOrCtUs", new MessageTemplate(new String[]{"\u8acb", "\u5347\u7d1a\u60a8\u7684\u8a02\u95b1\u65b9\u6848", "\u6216\u662f<a href=\"mailto:info@vendor.example\">\u806f\u7e6b\u6211\u5011</a> \u4ee5\u53d6\u5f97\u66f4\u591a\u8a73\u7d30\u8cc7\u8a0a\u3002"}, new String[]{"hrefStart", "hrefEnd"}));
        m.put("CtFrPms", new MessageTemplate(new String[]{"\u8acb\u806f\u7e6b\u60a8\u7684\u7ba1\u7406\u54e1\u4ee5\u53d6\u5f97\u66f4\u591a\u8207\u6b0a\u9650\u8a2d\u5b9a\u76f8\u95dc\u7684\u5354\u52a9\u3002"}, new String[0]));
    }

    /**
     * Writes the entries for index 3. The text mixes plain letters with Unicode escapes, so a word
     * in the source can be broken up by escapes and may not match a plain-text search.
     */
    private final void loadTurkish(final Map<String, MessageTemplate> m) {
        m.put("Login", new MessageTemplate(new String[]{"Oturum a\u00e7"}, new String[0]));
        m.put("Lang", new MessageTemplate(new String[]{"Dil"}, new String[0]));
        m.put("Msg", new MessageTemplate(new String[]{"Mesaj"}, new String[0]));
        m.put("MyTksEmt", new MessageTemplate(new String[]{"Ya\u015fas\u0131n ~ hi\u00e7bir g\u00f6revin zaman\u0131 dolmam\u0131\u015f!"}, new String[0]));
        m.put("MbPtos", new MessageTemplate(new String[]{"Foto\u011fraflar"}, new String[0]));
        m.put("MbTskNe", new MessageTemplate(new String[]{"G\u00f6rev ad\u0131"}, new String[0]));
        m.put("MbNwTsk", new MessageTemplate(new String[]{"Yeni G\u00f6rev"}, new String[0]));
        m.put("MbBack", new MessageTemplate(new String[]{"Geri"}, new String[0]));
        m.put("MbFls", new MessageTemplate(new String[]{"Dosyalar"}, new String[0]));
        m.put("MbMyself", new MessageTemplate(new String[]{"Kendim"}, new String[0]));
        m.put("MbDisCnct", new MessageTemplate(new String[]{"Ba\u011flant\u0131 koptu. L\u00fctfen internet ba\u011flant\u0131n\u0131z\u0131 kontrol edin."}, new String[0]));
        m.put("MbExSvrErr", new MessageTemplate(new String[]{"\u00dczg\u00fcn\u00fcz, beklenmedik bir hatayla kar\u015f\u0131la\u015ft\u0131k. L\u00fctfen daha sonra tekrar deneyiniz."}, new String[0]));
        m.put("MbExTskCrtd", new MessageTemplate(new String[]{"G\u00f6reviniz eklendi"}, new String[0]));
        m.put("MbExTskCrtdImgMxDy1", new MessageTemplate(new String[]{"L\u00fctfen se\u00e7"}, new String[0]));
        m.put("MbExTskCrtdImgMxDy2", new MessageTemplate(new String[]{"foto\u011fraflar veya daha az\u0131"}, new String[0]));
        m.put("MbExLogin", new MessageTemplate(new String[]{"L\u00fctfen \u00f6nce Zaldatro giri\u015fi yap\u0131n"}, new String[0]));
        m.put("MbSelAgn", new MessageTemplate(new String[]{"Kendimi ata"}, new String[0]));
        m.put("MbAdDue", new MessageTemplate(new String[]{"Termin tarihi ekle"}, new String[0]));
        m.put("MbSbrRct", new MessageTemplate(new String[]{"G\u00fcncel"}, new String[0]));
        m.put("IErr", new MessageTemplate(new String[]{"\u00dczg\u00fcn\u00fcz, beklenmedik bir hatayla kar\u015f\u0131la\u015ft\u0131k. Buna bakaca\u011f\u0131z, ancak <a href=\"/feedback\">bize ula\u015fmaktan</a> \u00e7ekinmeyin. Bu arada, <a href=\"javascript:reloadPage()\">bu sayfay\u0131 yeniden y\u00fcklemeyi</a> deneyebilirsiniz."}, new String[0]));
        m.put("NErr", new MessageTemplate(new String[]{"Zaldatro'a eri\u015filemiyor. L\u00fctfen internet ba\u011flant\u0131n\u0131z\u0131 kontrol ediniz."}, new String[0]));
        m.put("NAllw", new MessageTemplate(new String[]{"Bu eylemi ger\u00e7ekle\u015ftirmeye izniniz yok.<br>", ""}, new String[]{"CtFrPms"}));
        m.put("NFnd", new MessageTemplate(new String[]{"\u00dczg\u00fcn\u00fcz, arad\u0131\u011f\u0131n\u0131z\u0131 bulam\u0131yoruz."}, new String[0]));
        m.put("Maintn", new MessageTemplate(new String[]{"\u00dczg\u00fcn\u00fcz, \u015fu an bak\u0131mday\u0131z. K\u0131sa zamanda d\u00f6nece\u011fiz. Endi\u015felenmeyin, g\u00fcncellemeleriniz yerelde kaydedilecektir."}, new String[0]));
        // FlLmt ends its first piece with a space and names UpdOrCtUs, the key written near the
        // end of this method.
        m.put("FlLmt", new MessageTemplate(new String[]{"Kota s\u0131n\u0131rlamalar\u0131 nedeniyle dosya y\u00fcklenemiyor. ", ""}, new String[]{"UpdOrCtUs"}));
        m.put("FlQta", new MessageTemplate(new String[]{"Organizasyon toplam <a href='", "'>dosya y\u00fckleme kotas\u0131 s\u0131n\u0131rlamalar\u0131</a> nedeniyle bu i\u015flem ger\u00e7ekle\u015ftirilemiyor. ", ""}, new String[]{"link", "UpdOrCtUs"}));
        m.put("Color", new MessageTemplate(new String[]{"Renk"}, new String[0]));
        m.put("Date", new MessageTemplate(new String[]{"Tarih"}, new String[0]));
        m.put("Add", new MessageTemplate(new String[]{"Ekle"}, new String[0]));
        m.put("OK", new MessageTemplate(new String[]{"OK"}, new String[0]));
        m.put("Cncl", new MessageTemplate(new String[]{"\u0130ptal"}, new String[0]));
        m.put("Arhd", new MessageTemplate(new String[]{"Ar\u015fivlendi"}, new String[0]));
        m.put("Def", new MessageTemplate(new String[]{"Varsay\u0131lan"}, new String[0]));
        m.put("None", new MessageTemplate(new String[]{"Hi\u00e7biri"}, new String[0]));
        m.put("MyTk", new MessageTemplate(new String[]{"G\u00f6revlerim"}, new String[0]));
        m.put("PrtLab", new MessageTemplate(new String[]{"D\u00fc\u015f\u00fck\u250aOrta\u250aY\u00fcksek\u250aAcil"}, new String[0]));
        m.put("Tdy", new MessageTemplate(new String[]{"Bug\u00fcn"}, new String[0]));
        m.put("Tmr", new MessageTemplate(new String[]{"Yar\u0131n"}, new String[0]));
        m.put("Ysed", new MessageTemplate(new String[]{"D\u00fcn"}, new String[0]));
        m.put("Nxw", new MessageTemplate(new String[]{"Gelecek hafta"}, new String[0]));
        m.put("Now", new MessageTemplate(new String[]{"\u015eu anda"}, new String[0]));
        m.put("OvDue", new MessageTemplate(new String[]{"Vadesi Ge\u00e7mi\u015f"}, new String[0]));
        m.put("Ltr", new MessageTemplate(new String[]{"Daha Sonra"}, new String[0]));
        m.put("Unsdl", new MessageTemplate(new String[]{"Planlanmam\u0131\u015f"}, new String[0]));
        // As in case 1, the number comes first: the leading piece is empty and the trailing piece
        // starts with a space. Hr and Day write the digit 1 into a fixed sentence.
        m.put("Mins", new MessageTemplate(new String[]{"", " dakika \u00f6nce"}, new String[]{"n"}));
        m.put("Hr", new MessageTemplate(new String[]{"1 saat \u00f6nce"}, new String[0]));
        m.put("Hrs", new MessageTemplate(new String[]{"", " saat \u00f6nce"}, new String[]{"n"}));
        m.put("Day", new MessageTemplate(new String[]{"1 g\u00fcn \u00f6nce"}, new String[0]));
        m.put("Days", new MessageTemplate(new String[]{"", " g\u00fcn \u00f6nce"}, new String[]{"n"}));
        m.put("DueGrpC", new MessageTemplate(new String[]{"Yakla\u015fan"}, new String[0]));
        m.put("project", new MessageTemplate(new String[]{"Proje"}, new String[0]));
        m.put("id", new MessageTemplate(new String[]{"ID"}, new String[0]));
        m.put("name", new MessageTemplate(new String[]{"Ad\u0131"}, new String[0]));
        m.put("description", new MessageTemplate(new String[]{"A\u00e7\u0131klama"}, new String[0]));
        m.put("priority", new MessageTemplate(new String[]{"\u00d6ncelik"}, new String[0]));
        m.put("start", new MessageTemplate(new String[]{"Ba\u015fla"}, new String[0]));
        m.put("due", new MessageTemplate(new String[]{"Termin"}, new String[0]));
        m.put("tag", new MessageTemplate(new String[]{"Etiket"}, new String[0]));
        m.put("tags", new MessageTemplate(new String[]{"Etiketler"}, new String[0]));
        m.put("assignee", new MessageTemplate(new String[]{"Sorumlu"}, new String[0]));
        m.put("assignees", new MessageTemplate(new String[]{"Sorumlular"}, new String[0]));
        m.put("favorites", new MessageTemplate(new String[]{"Favoriler"}, new String[0]));
        m.put("createdAt", new MessageTemplate(new String[]{"Olu\u015fturuldu"}, new String[0]));
        // Unlike the other blocks, the first UpdOrCtUs piece here carries the phrase the others
        // put at the end, so the sentence order differs. The three pieces, the names hrefStart and
        // hrefEnd, and the mailto anchor in the third piece keep their positions.
        m.put("UpdOrCtUs", new MessageTemplate(new String[]{"Daha fazla ayr\u0131nt\u0131 i\u00e7in l\u00fctfen ", "aboneli\u011finizi y\u00fckseltin", " veya <a href=\"mailto:info@vendor.example\">bizimle ileti\u015fime ge\u00e7in</a>."}, new String[]{"hrefStart", "hrefEnd"}));
        m.put("CtFrPms", new MessageTemplate(new String[]{"\u0130zin kontrol\u00fc konusunda daha fazla yard\u0131m i\u00e7in l\u00fctfen y\u00f6neticinizle ileti\u015fime ge\u00e7in."}, new String[0]));
    }

    /**
     * Writes the entries for index 4. The spaces inside the array braces are layout only; the
     * arrays and their lengths follow the same rules as every other method.
     */
    private final void loadRussian(final Map<String, MessageTemplate> m) {
        m.put("Login", new MessageTemplate(new String[] { "\u0412\u043e\u0439\u0442\u0438" }, new String[0]));
        m.put("Lang", new MessageTemplate(new String[] { "\u042f\u0437\u044b\u043a" }, new String[0]));
        m.put("Msg", new MessageTemplate(new String[] { "\u0421\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435" }, new String[0]));
        m.put("MyTksEmt", new MessageTemplate(new String[] { "\u0423\u0440\u0430, \u043d\u0435\u0442 \u0442\u0435\u043a\u0443\u0449\u0438\u0445 \u0437\u0430\u0434\u0430\u0447!" }, new String[0]));
        m.put("MbPtos", new MessageTemplate(new String[] { "\u0424\u043e\u0442\u043e\u0433\u0440\u0430\u0444\u0438\u0438" }, new String[0]));
        m.put("MbTskNe", new MessageTemplate(new String[] { "\u041d\u0430\u0437\u0432\u0430\u043d\u0438\u0435 \u0437\u0430\u0434\u0430\u0447\u0438" }, new String[0]));
        m.put("MbNwTsk", new MessageTemplate(new String[] { "\u041d\u043e\u0432\u0430\u044f \u0437\u0430\u0434\u0430\u0447\u0430" }, new String[0]));
        m.put("MbBack", new MessageTemplate(new String[] { "\u041d\u0430\u0437\u0430\u0434" }, new String[0]));
        m.put("MbFls", new MessageTemplate(new String[] { "\u0424\u0430\u0439\u043b\u044b" }, new String[0]));
        m.put("MbMyself", new MessageTemplate(new String[] { "\u0421\u0435\u0431\u044f" }, new String[0]));
        m.put("MbDisCnct", new MessageTemplate(new String[] { "\u0421\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435 \u043f\u043e\u0442\u0435\u0440\u044f\u043d\u043e. \u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u043f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0432\u0430\u0448\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043a \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0443." }, new String[0]));
        m.put("MbExSvrErr", new MessageTemplate(new String[] { "\u041f\u0440\u043e\u0441\u0442\u0438\u0442\u0435, \u043c\u044b \u0441\u0442\u043e\u043b\u043a\u043d\u0443\u043b\u0438\u0441\u044c \u0441 \u043d\u0435\u043e\u0436\u0438\u0434\u0430\u043d\u043d\u043e\u0439 \u043e\u0448\u0438\u0431\u043a\u043e\u0439. \u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u043f\u043e\u0437\u0436\u0435." }, new String[0]));
        m.put("MbExTskCrtd", new MessageTemplate(new String[] { "\u0412\u0430\u0448\u0430 \u0437\u0430\u0434\u0430\u0447\u0430 \u0431\u044b\u043b\u0430 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430" }, new String[0]));
        m.put("MbExTskCrtdImgMxDy1", new MessageTemplate(new String[] { "\u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430 \u0432\u044b\u0431\u0435\u0440\u0438\u0442\u0435" }, new String[0]));
        m.put("MbExTskCrtdImgMxDy2", new MessageTemplate(new String[] { "\u0444\u043e\u0442\u043e \u0438\u043b\u0438 \u043c\u0435\u043d\u044c\u0448\u0435" }, new String[0]));
        m.put("MbExLogin", new MessageTemplate(new String[] { "\u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430 \u0441\u043d\u0430\u0447\u0430\u043b\u0430 \u0432\u043e\u0439\u0434\u0438\u0442\u0435 \u0432 Zaldatro" }, new String[0]));
        m.put("MbSelAgn", new MessageTemplate(new String[] { "\u041d\u0430\u0437\u043d\u0430\u0447\u0438\u0442\u044c \u0441\u0435\u0431\u0435" }, new String[0]));
        m.put("MbAdDue", new MessageTemplate(new String[] { "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0441\u0440\u043e\u043a \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u044f" }, new String[0]));
        m.put("MbSbrRct", new MessageTemplate(new String[] { "\u041d\u0435\u0434\u0430\u0432\u043d\u0438\u0435" }, new String[0]));
        m.put("IErr", new MessageTemplate(new String[] { "\u041a \u0441\u043e\u0436\u0430\u043b\u0435\u043d\u0438\u044e, \u043f\u0440\u043e\u0438\u0437\u043e\u0448\u043b\u0430 \u043d\u0435\u043f\u0440\u0435\u0434\u0432\u0438\u0434\u0435\u043d\u043d\u0430\u044f \u043e\u0448\u0438\u0431\u043a\u0430. \u041c\u044b \u0438\u0437\u0443\u0447\u0438\u043c \u0435\u0451, \u043d\u043e \u0432\u044b \u0442\u0430\u043a\u0436\u0435 \u043c\u043e\u0436\u0435\u0442\u0435 <a href=\"/feedback\">\u043d\u0430\u043f\u0438\u0441\u0430\u0442\u044c \u043d\u0430\u043c</a>. \u041f\u043e\u043a\u0430 \u0436\u0435 \u0441\u043e\u0432\u0435\u0442\u0443\u0435\u043c \u043f\u043e\u043f\u0440\u043e\u0431\u043e\u0432\u0430\u0442\u044c <a href=\"javascript:reloadPage()\">\u043e\u0431\u043d\u043e\u0432\u0438\u0442\u044c \u044d\u0442\u0443 \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0443</a>." }, new String[0]));
        m.put("NErr", new MessageTemplate(new String[] { "\u041d\u0435\u0432\u043e\u0437\u043c\u043e\u0436\u043d\u043e \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c\u0441\u044f \u043a Zaldatro. \u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u043f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435 \u0441 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c." }, new String[0]));
        m.put("NAllw", new MessageTemplate(new String[] { "\u0423 \u0432\u0430\u0441 \u043d\u0435\u0442 \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u044f \u043d\u0430 \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u0435 \u044d\u0442\u043e\u0433\u043e \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u044f.<br>", "" }, new String[] { "CtFrPms" }));
        m.put("NFnd", new MessageTemplate(new String[] { "\u041a \u0441\u043e\u0436\u0430\u043b\u0435\u043d\u0438\u044e, \u043c\u044b \u043d\u0435 \u043c\u043e\u0436\u0435\u043c \u043d\u0430\u0439\u0442\u0438 \u0442\u043e, \u0447\u0442\u043e \u0432\u044b \u0438\u0449\u0435\u0442\u0435." }, new String[0]));
        m.put("Maintn", new MessageTemplate(new String[] { "\u0418\u0437\u0432\u0438\u043d\u0438\u0442\u0435, \u043c\u044b \u0437\u0430\u043a\u0440\u044b\u0442\u044b \u043d\u0430 \u0442\u0435\u0445\u043d\u0438\u0447\u0435\u0441\u043a\u043e\u0435 \u043e\u0431\u0441\u043b\u0443\u0436\u0438\u0432\u0430\u043d\u0438\u0435. \u041d\u043e \u0441\u043a\u043e\u0440\u043e \u0432\u0435\u0440\u043d\u0435\u043c\u0441\u044f. \u041d\u0435 \u0432\u043e\u043b\u043d\u0443\u0439\u0442\u0435\u0441\u044c, \u0432\u0430\u0448\u0438 \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u044f \u0431\u0443\u0434\u0443\u0442 \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u044b \u043b\u043e\u043a\u0430\u043b\u044c\u043d\u043e." }, new String[0]));
        m.put("FlLmt", new MessageTemplate(new String[] { "\u041d\u0435\u0432\u043e\u0437\u043c\u043e\u0436\u043d\u043e \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u0444\u0430\u0439\u043b \u0438\u0437-\u0437\u0430 \u043b\u0438\u043c\u0438\u0442\u043e\u0432 \u043a\u0432\u043e\u0442\u044b. ", "" }, new String[] { "UpdOrCtUs" }));
        m.put("FlQta", new MessageTemplate(new String[] { "\u041d\u0435\u0432\u043e\u0437\u043c\u043e\u0436\u043d\u043e \u0432\u044b\u043f\u043e\u043b\u043d\u0438\u0442\u044c \u044d\u0442\u043e \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0435 \u0438\u0437-\u0437\u0430 <a href='", "'>\u043b\u0438\u043c\u0438\u0442\u043e\u0432 \u043d\u0430 \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0443 \u0444\u0430\u0439\u043b\u043e\u0432</a> \u043e\u0440\u0433\u0430\u043d\u0438\u0437\u0430\u0446\u0438\u0438. ", "" }, new String[] { "link", "UpdOrCtUs" }));
        m.put("Color", new MessageTemplate(new String[] { "\u0426\u0432\u0435\u0442" }, new String[0]));
        m.put("Date", new MessageTemplate(new String[] { "\u0414\u0430\u0442\u0430" }, new String[0]));
        m.put("Add", new MessageTemplate(new String[] { "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c" }, new String[0]));
        m.put("OK", new MessageTemplate(new String[] { "\u041e\u041a" }, new String[0]));
        m.put("Cncl", new MessageTemplate(new String[] { "\u041e\u0442\u043c\u0435\u043d\u0430" }, new String[0]));
        m.put("Arhd", new MessageTemplate(new String[] { "\u0410\u0440\u0445\u0438\u0432\u0438\u0440\u043e\u0432\u0430\u043d\u043e" }, new String[0]));
        m.put("Def", new MessageTemplate(new String[] { "\u041f\u043e-\u0443\u043c\u043e\u043b\u0447\u0430\u043d\u0438\u044e" }, new String[0]));
        m.put("None", new MessageTemplate(new String[] { "\u041d\u0435\u0442" }, new String[0]));
        m.put("MyTk", new MessageTemplate(new String[] { "\u041c\u043e\u0438 \u0437\u0430\u0434\u0430\u0447\u0438" }, new String[0]));
        m.put("PrtLab", new MessageTemplate(new String[] { "\u041d\u0438\u0437\u043a\u0438\u0439\u250a\u0421\u0440\u0435\u0434\u043d\u0438\u0439\u250a\u0412\u044b\u0441\u043e\u043a\u0438\u0439\u250a\u0421\u0440\u043e\u0447\u043d\u043e" }, new String[0]));
        m.put("Tdy", new MessageTemplate(new String[] { "C\u0435\u0433\u043e\u0434\u043d\u044f" }, new String[0]));
        m.put("Tmr", new MessageTemplate(new String[] { "\u0417\u0430\u0432\u0442\u0440\u0430" }, new String[0]));
        m.put("Ysed", new MessageTemplate(new String[] { "\u0412\u0447\u0435\u0440\u0430" }, new String[0]));
        m.put("Nxw", new MessageTemplate(new String[] { "\u041d\u0430 \u0441\u043b\u0435\u0434\u0443\u044e\u0449\u0435\u0439 \u043d\u0435\u0434\u0435\u043b\u0435" }, new String[0]));
        m.put("Now", new MessageTemplate(new String[] { "\u0422\u043e\u043b\u044c\u043a\u043e \u0447\u0442\u043e" }, new String[0]));
        m.put("OvDue", new MessageTemplate(new String[] { "\u041f\u0440\u043e\u0441\u0440\u043e\u0447\u0435\u043d\u043e" }, new String[0]));
        m.put("Ltr", new MessageTemplate(new String[] { "\u041f\u043e\u0437\u0436\u0435" }, new String[0]));
        m.put("Unsdl", new MessageTemplate(new String[] { "\u041d\u0435 \u0437\u0430\u043f\u043b\u0430\u043d\u0438\u0440\u043e\u0432\u0430\u043d\u043e" }, new String[0]));
        // Each of Mins, Hrs and Days has exactly one trailing piece for every value of n, so the
        // template itself holds no per-number word forms. Hr and Day write the digit 1 before
        // escaped text.
        m.put("Mins", new MessageTemplate(new String[] { "", " \u043c\u0438\u043d\u0443\u0442 \u043d\u0430\u0437\u0430\u0434" }, new String[] { "n" }));
        m.put("Hr", new MessageTemplate(new String[] { "1 \u0447\u0430\u0441 \u043d\u0430\u0437\u0430\u0434" }, new String[0]));
        m.put("Hrs", new MessageTemplate(new String[] { "", " \u0447\u0430\u0441\u043e\u0432 \u043d\u0430\u0437\u0430\u0434" }, new String[] { "n" }));
        m.put("Day", new MessageTemplate(new String[] { "1 \u0434\u0435\u043d\u044c \u043d\u0430\u0437\u0430\u0434" }, new String[0]));
        m.put("Days", new MessageTemplate(new String[] { "", " \u0434\u043d\u0435\u0439 \u043d\u0430\u0437\u0430\u0434" }, new String[] { "n" }));
        m.put("DueGrpC", new MessageTemplate(new String[] { "\u041f\u0440\u0435\u0434\u0441\u0442\u043e\u044f\u0449\u0438\u0435" }, new String[0]));
        m.put("project", new MessageTemplate(new String[] { "\u041f\u0440\u043e\u0435\u043a\u0442" }, new String[0]));
        m.put("id", new MessageTemplate(new String[] { "ID" }, new String[0]));
        m.put("name", new MessageTemplate(new String[] { "\u0418\u043c\u044f" }, new String[0]));
        m.put("description", new MessageTemplate(new String[] { "\u041e\u043f\u0438\u0441\u0430\u043d\u0438\u0435" }, new String[0]));
        m.put("priority", new MessageTemplate(new String[] { "\u041f\u0440\u0438\u043e\u0440\u0438\u0442\u0435\u0442" }, new String[0]));
        m.put("start", new MessageTemplate(new String[] { "\u041d\u0430\u0447\u0430\u043b\u043e" }, new String[0]));
        m.put("due", new MessageTemplate(new String[] { "\u0421\u0440\u043e\u043a" }, new String[0]));
        m.put("tag", new MessageTemplate(new String[] { "\u041c\u0435\u0442\u043a\u0430" }, new String[0]));
        m.put("tags", new MessageTemplate(new String[] { "\u041c\u0435\u0442\u043a\u0438" }, new String[0]));
        m.put("assignee", new MessageTemplate(new String[] { "\u0418\u0441\u043f\u043e\u043b\u043d\u0438\u0442\u0435\u043b\u044c" }, new String[0]));
        m.put("assignees", new MessageTemplate(new String[] { "\u0418\u0441\u043f\u043e\u043b\u043d\u0438\u0442\u0435\u043b\u0438" }, new String[0]));
        m.put("favorites", new MessageTemplate(new String[] { "\u0418\u0437\u0431\u0440\u0430\u043d\u043d\u044b\u0435" }, new String[0]));
        m.put("createdAt", new MessageTemplate(new String[] { "\u0421\u043e\u0437\u0434\u0430\u043d\u043e" }, new String[0]));
        // UpdOrCtUs has a lead-in ending in a space, the middle piece between hrefStart and
        // hrefEnd, and a third piece that opens with a space before the mailto anchor.
        m.put("UpdOrCtUs", new MessageTemplate(new String[] { "\u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430 ", "\u043e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u0432\u0430\u0448\u0443 \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0443", " \u0438\u043b\u0438 <a href=\"mailto:info@vendor.example\">\u0441\u0432\u044f\u0436\u0438\u0442\u0435\u0441\u044c \u0441 \u043d\u0430\u043c\u0438</a>, \u0447\u0442\u043e\u0431\u044b \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u044c \u0431\u043e\u043b\u044c\u0448\u0435 \u0434\u0435\u0442\u0430\u043b\u0435\u0439." }, new String[] { "hrefStart", "hrefEnd" }));
        m.put("CtFrPms", new MessageTemplate(new String[] { "\u0417\u0430 \u0434\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0439 \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u0435\u0439 \u043f\u043e \u0443\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u044e \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u044f\u043c\u0438 \u043e\u0431\u0440\u0430\u0449\u0430\u0439\u0442\u0435\u0441\u044c \u043a \u0441\u0432\u043e\u0435\u043c\u0443 \u0430\u0434\u043c\u0438\u043d\u0438\u0441\u0442\u0440\u0430\u0442\u043e\u0440\u0443." }, new String[0]));
    }

    /**
     * Writes the entries for index 5 in escaped text. It has the same keys as
     * loadTraditionalChinese and loadHongKongChinese, but its escapes differ from theirs, so none
     * of the three can stand in for another.
     */
    private final void loadSimplifiedChinese(final Map<String, MessageTemplate> m) {
        m.put("Login", new MessageTemplate(new String[]{"\u767b\u5f55"}, new String[0]));
        m.put("Lang", new MessageTemplate(new String[]{"\u8bed\u8a00"}, new String[0]));
        m.put("Msg", new MessageTemplate(new String[]{"\u6d88\u606f"}, new String[0]));
        m.put("MyTksEmt", new MessageTemplate(new String[]{"\u592a\u68d2\u4e86\uff5e\u76ee\u524d\u6ca1\u6709\u4efb\u52a1\u5230\u671f\uff01"}, new String[0]));
        m.put("MbPtos", new MessageTemplate(new String[]{"\u76f8\u7247"}, new String[0]));
        m.put("MbTskNe", new MessageTemplate(new String[]{"\u4efb\u52a1\u540d\u79f0"}, new String[0]));
        m.put("MbNwTsk", new MessageTemplate(new String[]{"\u65b0\u4efb\u52a1"}, new String[0]));
        m.put("MbBack", new MessageTemplate(new String[]{"\u8fd4\u56de"}, new String[0]));
        m.put("MbFls", new MessageTemplate(new String[]{"\u6587\u4ef6"}, new String[0]));
        m.put("MbMyself", new MessageTemplate(new String[]{"\u81ea\u5df1"}, new String[0]));
        m.put("MbDisCnct", new MessageTemplate(new String[]{"\u8fde\u63a5\u4e2d\u65ad\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u72b6\u6001\u3002"}, new String[0]));
        m.put("MbExSvrErr", new MessageTemplate(new String[]{"\u62b1\u6b49\uff0c\u7cfb\u7edf\u53d1\u751f\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u4e00\u6b21\u3002"}, new String[0]));
        m.put("MbExTskCrtd", new MessageTemplate(new String[]{"\u4efb\u52a1\u6dfb\u52a0\u5b8c\u6210"}, new String[0]));
        m.put("MbExTskCrtdImgMxDy1", new MessageTemplate(new String[]{"\u8bf7\u9009\u62e9"}, new String[0]));
        m.put("MbExTskCrtdImgMxDy2", new MessageTemplate(new String[]{"\u5f20\u4ee5\u4e0b\u7167\u7247"}, new String[0]));
        m.put("MbExLogin", new MessageTemplate(new String[]{"\u8bf7\u5148\u767b\u5f55Zaldatro"}, new String[0]));
        m.put("MbSelAgn", new MessageTemplate(new String[]{"\u6307\u6d3e\u7ed9\u81ea\u5df1"}, new String[0]));
        m.put("MbAdDue", new MessageTemplate(new String[]{"\u6dfb\u52a0\u5230\u671f\u65e5"}, new String[0]));
        m.put("MbSbrRct", new MessageTemplate(new String[]{"\u6700\u8fd1\u9879\u76ee"}, new String[0]));
        m.put("IErr", new MessageTemplate(new String[]{"\u62b1\u6b49\uff0c\u7cfb\u7edf\u53d1\u751f\u9519\u8bef\uff0c\u6211\u4eec\u6b63\u5728\u52aa\u529b\u89e3\u51b3\uff0c\u8bf7\u968f\u65f6<a href=\"/feedback\">\u8054\u7cfb\u6211\u4eec</a>\u3002\u540c\u65f6\uff0c\u60a8\u4e5f\u53ef\u4ee5\u5c1d\u8bd5<a href=\"javascript:reloadPage()\">\u91cd\u65b0\u52a0\u8f7d\u6b64\u9875\u9762</a>\u3002"}, new String[0]));
        m.put("NErr", new MessageTemplate(new String[]{"\u65e0\u6cd5\u8fde\u63a5\u81f3Zaldatro\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u72b6\u6001\u3002"}, new String[0]));
        m.put("NAllw", new MessageTemplate(new String[]{"\u60a8\u6ca1\u6709\u6743\u9650\u8fd0\u884c\u6b64\u64cd\u4f5c\u3002<br>", ""}, new String[]{"CtFrPms"}));
        m.put("NFnd", new MessageTemplate(new String[]{"\u62b1\u6b49\uff0c\u627e\u4e0d\u5230\u60a8\u641c\u7d22\u7684\u5185\u5bb9\u3002"}, new String[0]));
        m.put("Maintn", new MessageTemplate(new String[]{"\u62b1\u6b49\uff0c\u6211\u4eec\u6b63\u5728\u8fdb\u884c\u7ef4\u62a4\uff0c\u5f88\u5feb\u5c31\u4f1a\u56de\u6765\u3002\u8bf7\u4e0d\u7528\u62c5\u5fc3\uff0c\u60a8\u7684\u66f4\u65b0\u5c06\u4f1a\u4fdd\u5b58\u5728\u672c\u673a\u3002"}, new String[0]));
        m.put("FlLmt", new MessageTemplate(new String[]{"\u7531\u4e8e\u5bb9\u91cf\u9650\u5236\uff0c\u65e0\u6cd5\u4e0a\u4f20\u8be5\u6587\u4ef6\u3002 ", ""}, new String[]{"UpdOrCtUs"}));
        // The FlQta split matches the other blocks: the href opens at the end of the first piece
        // and closes at the start of the second, the closing piece is empty, and the names are
        // link then UpdOrCtUs.
        m.put("FlQta", new MessageTemplate(new String[]{"\u7531\u4e8e\u603b\u7ec4\u7ec7<a href='", "'>\u6587\u4ef6\u4e0a\u4f20\u5bb9\u91cf\u9650\u5236</a>\uff0c\u65e0\u6cd5\u8fd0\u884c\u6b64\u64cd\u4f5c\u3002 ", ""}, new String[]{"link", "UpdOrCtUs"}));
        m.put("Color", new MessageTemplate(new String[]{"\u989c\u8272"}, new String[0]));
        m.put("Date", new MessageTemplate(new String[]{"\u65e5\u671f"}, new String[0]));
        m.put("Add", new MessageTemplate(new String[]{"\u6dfb\u52a0"}, new String[0]));
        m.put("OK", new MessageTemplate(new String[]{"\u786e\u5b9a"}, new String[0]));
        m.put("Cncl", new MessageTemplate(new String[]{"\u53d6\u6d88"}, new String[0]));
        m.put("Arhd", new MessageTemplate(new String[]{"\u5df2\u5c01\u5b58"}, new String[0]));
        m.put("Def", new MessageTemplate(new String[]{"\u9ed8\u8ba4"}, new String[0]));
        m.put("None", new MessageTemplate(new String[]{"\u65e0"}, new String[0]));
        m.put("MyTk", new MessageTemplate(new String[]{"\u6211\u7684\u4efb\u52a1"}, new String[0]));
        m.put("PrtLab", new MessageTemplate(new String[]{"\u4f4e\u250a\u4e2d\u250a\u9ad8\u250a\u7d27\u6025"}, new String[0]));
        m.put("Tdy", new MessageTemplate(new String[]{"\u4eca\u5929"}, new String[0]));
        m.put("Tmr", new MessageTemplate(new String[]{"\u660e\u5929"}, new String[0]));
        m.put("Ysed", new MessageTemplate(new String[]{"\u6628\u5929"}, new String[0]));
        m.put("Nxw", new MessageTemplate(new String[]{"\u4e0b\u5468"}, new String[0]));
        m.put("Now", new MessageTemplate(new String[]{"\u73b0\u5728"}, new String[0]));
        m.put("OvDue", new MessageTemplate(new String[]{"\u903e\u671f"}, new String[0]));
        m.put("Ltr", new MessageTemplate(new String[]{"\u7a0d\u540e"}, new String[0]));
        m.put("Unsdl", new MessageTemplate(new String[]{"\u672a\u8c03\u5ea6"}, new String[0]));
        m.put("Mins", new MessageTemplate(new String[]{"", "\u5206\u949f\u524d"}, new String[]{"n"}));
        m.put("Hr", new MessageTemplate(new String[]{"1\u5c0f\u65f6\u524d"}, new String[0]));
        m.put("Hrs", new MessageTemplate(new String[]{"", "\u5c0f\u65f6\u524d"}, new String[]{"n"}));
        // Day puts the digit 1 before escaped text, as Hr does, while the three n-based entries
        // start with an empty piece.
        m.put("Day", new MessageTemplate(new String[]{"1\u65e5\u524d"}, new String[0]));
        m.put("Days", new MessageTemplate(new String[]{"", "\u65e5\u524d"}, new String[]{"n"}));
        m.put("DueGrpC", new MessageTemplate(new String[]{"\u5373\u5c06\u5230\u6765"}, new String[0]));
        m.put("project", new MessageTemplate(new String[]{"\u9879\u76ee"}, new String[0]));
        m.put("id", new MessageTemplate(new String[]{"ID"}, new String[0]));
        m.put("name", new MessageTemplate(new String[]{"\u540d\u79f0"}, new String[0]));
        m.put("description", new MessageTemplate(new String[]{"\u8bf4\u660e"}, new String[0]));
        m.put("priority", new MessageTemplate(new String[]{"\u4f18\u5148\u7ea7"}, new String[0]));
        m.put("start", new MessageTemplate(new String[]{"\u5f00\u59cb\u65e5"}, new String[0]));
        m.put("due", new MessageTemplate(new String[]{"\u5230\u671f\u65e5"}, new String[0]));
        m.put("tag", new MessageTemplate(new String[]{"\u6807\u7b7e"}, new String[0]));
        m.put("tags", new MessageTemplate(new String[]{"\u6807\u7b7e"}, new String[0]));
        m.put("assignee", new MessageTemplate(new String[]{"\u8d1f\u8d23\u4eba"}, new String[0]));
        m.put("assignees", new MessageTemplate(new String[]{"\u8d1f\u8d23\u4eba"}, new String[0]));
        m.put("favorites", new MessageTemplate(new String[]{"\u6536\u85cf"}, new String[0]));
        m.put("createdAt", new MessageTemplate(new String[]{"\u521b\u5efa"}, new String[0]));
        m.put("UpdOrCtUs", new MessageTemplate(new String[]{"\u8bf7", "\u5347\u7ea7\u60a8\u7684\u8ba2\u9605\u65b9\u6848", "\u6216\u662f<a href=\"mailto:info@vendor.example\">\u8054\u7cfb\u6211\u4eec</a> \u4ee5\u53d6\u5f97\u66f4\u591a\u8be6\u7ec6\u4fe1\u606f\u3002"}, new String[]{"hrefStart", "hrefEnd"}));
        // CtFrPms ends this method, as it ends every block. Once this put returns normally, the
        // map holds all 65 keys for index 5.
        m.put("CtFrPms", new MessageTemplate(new String[]{"\u8bf7\u8054\u7cfb\u60a8\u7684\u7ba1\u7406\u5458\u4ee5\u53d6\u5f97\u66f4\u591a\u4e0e\u6743\u9650\u8bbe\u7f6e\u76f8\u5173\u7684\u534f\u52a9\u3002"}, new String[0]));
    }

}

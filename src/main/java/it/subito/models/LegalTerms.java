package it.subito.models;

public class LegalTerms extends BaseJsonModel {

    private String html;

    public void setHtml(String html) {
        this.html = html;
    }

    /**
     * Throws if html was never set. `(?s).*?` is reluctant and crosses line breaks, so each match
     * runs from an opening tag to the nearest closing tag.
     */
    @Override public void serialize() {
        //style
        this.html = this.html.replaceAll("(?s)<style.*?</style>", "");
        //js
        this.html = this.html.replaceAll("(?s)<script.*?</script>", "");
        //noscript
        this.html = this.html.replaceAll("(?s)<noscript.*?</noscript>", "");
        //comments
        this.html = this.html.replaceAll("(?s)<!--.*?-->", "");
    }

    @Override public void deserialize() {

    }
}

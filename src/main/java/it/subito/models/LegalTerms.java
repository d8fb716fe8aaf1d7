package it.subito.models;

public class LegalTerms extends BaseJsonModel {

    private String html;

    public void setHtml(String html) {
        this.html = html;
    }

    /**
     * Throws if html was never set. `.*` is greedy and stops at line breaks, so one match runs
     * from the first opening tag to the last closing tag on the same line.
     */
    @Override public void serialize() {
        //style
        this.html = this.html.replaceAll("<style.*</style>", "");
        //js
        this.html = this.html.replaceAll("<script.*</script>", "");
        //noscript
        this.html = this.html.replaceAll("<noscript.*</noscript>", "");
        //comments
        this.html = this.html.replaceAll("<!--.*-->", "");
    }

    @Override public void deserialize() {

    }
}

/*
 * Article models an article as an event target under the identifier namespace "article". Each of
 * the three constructors fills a different set of fields: a versioned body with its schema, a
 * category, or a tag list. The last two also set a display name inherited from BaseContent.
 * VersionedArticle gathers the nested types that describe the versioned body, such as text with
 * markup ranges, images with sizes, sources, stories and sections.
 */
package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.oblera.shared.events.schema.events.Target;

import java.util.List;

public class Article extends BaseContent implements Target {
    /**
     * SERIALIZED FIELDS
     */

    public VersionedArticle article;
    public String articleSchema;
    public String category;
    public AccessLevel accessLevel;
    public List<String> tags;


    /**
     * CONSTRUCTOR
     */
    public Article(@NonNull String businessDomain, @NonNull String articleId, @NonNull VersionedArticle article, @NonNull String articleSchema) {
        super(businessDomain, "article", articleId);
        this.article = article;
        this.articleSchema = articleSchema;
    }

    /**
     * This constructor and the next differ only in the type of the third argument, String versus
     * List<String>, so the compiler picks between them by that type.
     */
    public Article(@NonNull String businessDomain, @NonNull String articleId, @NonNull String category, @NonNull String name) {
        super(businessDomain, "article", articleId);
        this.category = category;
        this.name = name;
    }

    public Article(@NonNull String businessDomain, @NonNull String articleId, @NonNull List<String> tags, @NonNull String name) {
        super(businessDomain, "article", articleId);
        this.tags = tags;
        this.name = name;
    }

    /**
     * With no Gson names, these constants serialize under their Java names, "Free" and "Paid".
     */
    public enum AccessLevel {
        Free,
        Paid
    }


    /**
     * Classes and enums nested in an interface are implicitly public and static, so they can be
     * created without any VersionedArticle instance.
     */
    public interface VersionedArticle {
        /**
         * The lowercase constant names are the serialized values, so renaming a constant changes
         * the output.
         */
        enum ComponentType {
            list,
            text
        }

        enum State {
            done,
            draft,
            published
        }

        class ArticleVersion {
            public Integer sequenceNo;

            public ArticleVersion(@NonNull Integer sequenceNo) {
                this.sequenceNo = sequenceNo;
            }
        }

        class Characteristics {
            public Integer hotness;
            public Integer lifetime;

            public Characteristics(@NonNull Integer hotness, @NonNull Integer lifetime) {
                this.hotness = hotness;
                this.lifetime = lifetime;
            }
        }

        class Changes {
            public Integer firstPublished;
            public Integer updated;
            public Integer published;
            public Integer created;
            public Integer deleted;
        }


        class Contact {
            public String type;
            public String value;
        }


        class ImageAsset {
            public String id;
            public Size size;
        }

        /**
         * Markup marks a span within a Text value. The constructor requires the end offset, length
         * and start offset, while symbol, type and uri are optional.
         */
        class Markup {
            public String symbol;
            public String type;
            public String uri;
            public Integer endOffset;
            public Integer length;
            public Integer offset;

            public Markup(@NonNull Integer endOffset, @NonNull Integer length, @NonNull Integer offset) {
                this.endOffset = endOffset;
                this.length = length;
                this.offset = offset;
            }
        }


        class PromotionContent {
            public Text decription;
            public ImageAsset imageAsset;
            public Text title;
        }


        class Section {
            public Boolean enabled;
            public String id;
            public String title;
        }


        class Source {
            public List<String> authors;
            public String id;
            public String reference;
            public String title;
            public String type;
        }


        class Size {
            public Integer height;
            public Integer width;

            public Size(@NonNull Integer height, @NonNull Integer width) {
                this.height = height;
                this.width = width;
            }
        }


        class Story {
            public String description;
            public Boolean enabled;
            public String id;
            public String title;
            public Integer updated;
        }


        class Tag {
            public String id;
            public String title;
            public String type;
        }

        /**
         * Subclasses set type themselves, as TextComponent does in its constructor, so serialized
         * components carry their kind.
         */
        public abstract class Component {
            public ComponentType type;
        }

        class TextComponent extends Component {
            public String sourceType;
            public String subtype;
            public Text text;

            /**
             * Fixing type here means a new TextComponent always reports ComponentType.text without
             * the caller setting it.
             */
            public TextComponent() {
                this.type = ComponentType.text;
            }
        }


        class Text {
            public List<Markup> markup;
            public String value;
        }

    }

}

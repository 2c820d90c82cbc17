package com.tornerio.app.core.models;

/**
 * A span of a Clickable message that points at a user, wall or post: offset and length index
 * into the message text.
 */
public class Tag {

    public String type;
    public String id;
    public int offset;
    public int length;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Tag)) return false;
        Tag tag = (Tag) o;
        return offset == tag.offset && length == tag.length
                && (type == null ? tag.type == null : type.equals(tag.type))
                && (id == null ? tag.id == null : id.equals(tag.id));
    }

    @Override
    public int hashCode() {
        return 31 * (31 * offset + length) + (id == null ? 0 : id.hashCode());
    }
}

package net.minecraft;

// Stand-in for Minecraft's movement types: field_6308 is the entity's own movement, field_6310 a
// piston's push.
public enum class_1313 {
    field_6308,
    field_6310
}

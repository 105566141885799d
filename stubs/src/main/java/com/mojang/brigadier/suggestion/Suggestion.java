// Stand-in for Brigadier's Suggestion: a text offered for the word at the end of the input.
package com.mojang.brigadier.suggestion;

public record Suggestion(String getText) {}

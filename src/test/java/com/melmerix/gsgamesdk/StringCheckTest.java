/*
 * Pins the three StringCheck validators with boundary cases: accounts are 1 to 10 word characters,
 * passwords 4 to 16, and emails need a local part, an "@" and a dotted domain, with no spaces.
 */
package com.melmerix.gsgamesdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringCheckTest
{
	@Test
	public void accountIsWordCharactersUpToTen()
	{
		assertTrue(StringCheck.CheckAccount("a"));
		assertTrue(StringCheck.CheckAccount("Hero_12345"));
		// Eleven characters is one over the limit; the hyphen and the accented letter fall outside
		// word characters.
		assertFalse(StringCheck.CheckAccount("Hero_123456"));
		assertFalse(StringCheck.CheckAccount("hero-1"));
		assertFalse(StringCheck.CheckAccount("héro"));
	}
	
	@Test
	public void passwordIsWordCharactersFourToSixteen()
	{
		assertFalse(StringCheck.CheckPassword("abc"));
		assertTrue(StringCheck.CheckPassword("ab_1"));
		assertTrue(StringCheck.CheckPassword("abcdefghij_12345"));
		// Seventeen characters is one over, as "abc" above is one under; the space in "pass word"
		// is not a word character.
		assertFalse(StringCheck.CheckPassword("abcdefghij_123456"));
		assertFalse(StringCheck.CheckPassword("pass word"));
	}
	
	@Test
	public void emailIsAPlainAddress()
	{
		assertTrue(StringCheck.CheckEmail("hero@mail.example"));
		assertTrue(StringCheck.CheckEmail("first.last+tag@sub.mail.example"));
		assertFalse(StringCheck.CheckEmail("hero@localhost"));
		assertFalse(StringCheck.CheckEmail("hero.mail.example"));
		assertFalse(StringCheck.CheckEmail("he ro@mail.example"));
		assertFalse(StringCheck.CheckEmail("@mail.example"));
	}
}

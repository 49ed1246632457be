package io.zaldatro.app.activity;

import android.content.Intent;
import unnamed.RemoteApi;
import android.os.Bundle;
import android.util.Log;

import io.zaldatro.app.util.AppPrefs;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.AppUtils;
import unnamed.BarController;
import unnamed.BaseActivity;
import unnamed.CharInputStream;
import unnamed.CollectionHelpers;
import unnamed.DateGroupResult;
import unnamed.DateTextLexer;
import unnamed.DateTextParser;
import unnamed.DateTokens;
import unnamed.DispatchMapper;
import unnamed.ErrorHandler;
import unnamed.ErrorHandlerAdapter;
import unnamed.FinishTaskCallback;
import unnamed.FlutterUtils;
import unnamed.GroupTokenStream;
import unnamed.InputRecognitionException;
import unnamed.LexerDfa;
import unnamed.LexerToken;
import unnamed.Lists;
import unnamed.MessageTranslations;
import unnamed.RecognizerState;
import unnamed.ResultCallback;
import unnamed.ResultConsumer;
import unnamed.ResultMapper;
import unnamed.ShareParams;
import unnamed.Strings;
import unnamed.TokenListSource;
import unnamed.TokenMismatchException;
import unnamed.TokenParser;
import unnamed.TokenStreamBase;

public final class AppActionsActivity extends BaseActivity {
	public static void logIntentExtras(final Intent intent) {
		Log.d(AppActionsActivity.class.getSimpleName(), "Found an intent: " + intent);
		final Bundle extras = intent.getExtras();
		if (extras == null) {
			return;
		}

		for (final String key : extras.keySet()) {
			Log.d(AppActionsActivity.class.getSimpleName(), key + " = " + extras.get(key));
		}
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RemoteApi.init(this, null, null);
		final Intent intent = getIntent();
		logIntentExtras(intent);
		addToMyTasks(intent);
	}

	@Override
	public final void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		logIntentExtras(intent);
		addToMyTasks(intent);
	}

	/**
	 * Only ACTION_SEND is handled; any other action finishes the activity and removes its task.
	 */
	public final void addToMyTasks(final Intent intent) {
		if (!Intent.ACTION_SEND.equals(intent.getAction())) {
			finishAndRemoveTask();
			return;
		}

		final String oid = AppPrefs.getInstance().loadCurrentUser(this).get("oid");
		if (oid == null) {
			final HashMap translations = MessageTranslations.TRANSLATIONS;
			final String message = MessageTranslations.getMessage(16, Collections.EMPTY_MAP);
			final FinishTaskCallback finishTask = new FinishTaskCallback(0, this);
			// The activity is not finished here; finishing is left to the callback handed to the
			// message bar.
			BarController.show(this, message, new FinishTaskCallback(1, finishTask));
			return;
		}

		final String name = intent.getStringExtra("name");
		final String dateText = intent.getStringExtra("due");
		// A missing or empty name hands the share to ShareActivity instead of creating a task.
		if (name == null || name.length() == 0) {
			startActivity(new Intent(this, ShareActivity.class).setAction(Intent.ACTION_SEND));
			finish();
			return;
		}

		// Stays null when there is no "due" extra or no group yields a date, and the task is then
		// sent without "due".
		Date date = null;
		if (dateText != null) {
			final DateTextParser textParser = new DateTextParser(5);
			// Replace known words in the due text before lexing it
			final Iterator iterator = ((HashMap) textParser.replacements).entrySet().iterator();
			String text = dateText;
			while (iterator.hasNext()) {
				final Map.Entry entry = (Map.Entry) iterator.next();
				// Each key is matched only as a whole word, so a key inside a longer word is left
				// alone. Keys act as regular expressions and values as replacement strings.
				text = text.replaceAll(Strings.join(new StringBuilder("\\b"), (String) entry.getKey(), "\\b"),
						(String) entry.getValue());
			}
			final List dates = new ArrayList<>();
			final TokenParser parser = (TokenParser) textParser.parser;
			final Logger logger = TokenParser.LOGGER;
			CharInputStream charStream;
			try {
				charStream = new CharInputStream(new ByteArrayInputStream(text.trim().getBytes()));
			} catch (IOException e) {
				logger.log(Level.SEVERE, "could not lex input", e);
				charStream = null;
			}
			final DateTextLexer lexer = new DateTextLexer(new RecognizerState());
			lexer.input = charStream;
			lexer.logger = Logger.getLogger("org.ocpsoft.prettytime.shade.com.joestelmach.natty");
			final LexerDfa dfa = new LexerDfa();
			dfa.recognizer = lexer;
			dfa.eot = DateTextLexer.DFA_EOT;
			dfa.eof = DateTextLexer.DFA_EOF;
			dfa.min = DateTextLexer.DFA_MIN;
			dfa.max = DateTextLexer.DFA_MAX;
			dfa.accept = DateTextLexer.DFA_ACCEPT;
			dfa.special = DateTextLexer.DFA_SPECIAL;
			dfa.transition = DateTextLexer.DFA_TRANSITION;
			lexer.dfa = dfa;
			new ArrayList<>(100);
			final ArrayList groups = new ArrayList<>();
			final StringBuilder tokenLog = new StringBuilder();
			List group = null;
			// Collect token groups until the end of input, then parse dates from each group
			tokens:
			while (true) {
				final CharInputStream source = lexer.input;
				// Reads one token per pass. The continue statements re-read after a skipped token
				// or a lexer error, so one bad character does not stop the scan.
				while (true) {
					final RecognizerState state = (RecognizerState) lexer.state;
					state.token = null;
					state.tokenStartCharIndex = source.index;
					state.tokenStartCharPositionInLine = source.charPositionInLine;
					state.tokenStartLine = source.line;
					LexerToken token;
					// A lookahead of -1 means the input is exhausted. A type -1 token is then
					// built at the current index to end the scan.
					if (source.lookAhead(1) != -1) {
						try {
							lexer.matchTokens();
							final LexerToken matched = ((RecognizerState) lexer.state).token;
							if (matched == null) {
								lexer.emit();
							} else if (matched == LexerToken.SKIP_TOKEN) {
								continue;
							}
							token = ((RecognizerState) lexer.state).token;
						} catch (TokenMismatchException e) {
							lexer.reportError(e, null);
							continue;
						} catch (InputRecognitionException e) {
							lexer.reportError(e, null);
							lexer.recover();
							continue;
						}
					} else {
						final int index;
						token = new LexerToken(source, -1, index = source.index, index);
						token.line = source.line;
						token.charPositionInLine = source.charPositionInLine;
					}
					if (token.type != -1) {
						if (logger.getLevel() != null && logger.getLevel().intValue() <= Level.FINE.intValue()) {
							tokenLog.append(DateTokens.TOKEN_NAMES[token.type]);
							tokenLog.append(" ");
						}
						// A group opens only on a type in START_TOKENS or on 269, and never on
						// 278. Tokens seen while no group is open are dropped.
						if (group == null) {
							final int type = token.type;
							if (type != 278 && (DateTokens.START_TOKENS.contains(type) || type == 269)) {
								final ArrayList newGroup = new ArrayList<>();
								newGroup.add(token);
								group = newGroup;
							}
						} else {
							final int type = token.type;
							if (type == 278) {
								group.add(token);
							} else {
								// Type 269 closes the group: it is added, cleaned and queued, and
								// the scan goes on with no open group.
								if (type == 269) {
									if (group.size() > 0) {
										group.add(token);
										TokenParser.cleanupTokens(group);
										groups.add(new GroupTokenStream(new TokenListSource(group)));
									}
									group = null;
									break;
								}
								// Type 28 tokens are kept out of an open group.
								if (type != 28) {
									group.add(token);
								}
							}
						}
						// Leaves the inner loop; the labelled loop re-enters it to read the next
						// token.
						break;
					}
					// End of input. A group that was never closed is still queued for parsing.
					if (group != null) {
						TokenParser.cleanupTokens(group);
						groups.add(new GroupTokenStream(new TokenListSource(group)));
					}
					logger.fine("global token stream: ".concat(tokenLog.toString()));
					final ArrayList results = new ArrayList<>();
					for (final TokenStreamBase tokenStream : (ArrayList<TokenStreamBase>) groups) {
						List groupTokens = ((TokenListSource) tokenStream.getTokenSource()).tokens;
						DateGroupResult result = parser.parse(tokenStream);
						// This loop retries a group with no dates until a parse finds dates or the
						// group is empty. A group of two or fewer tokens is given up. Otherwise
						// trailing tokens are dropped one at a time. If that fails, the first
						// token is dropped, along with any tokens before the next start token.
						while ((result == null || result.dates.size() == 0) && groupTokens.size() > 0) {
							if (result != null && result.dates.size() != 0) {
								continue;
							}
							if (groupTokens.size() <= 2) {
								groupTokens.clear();
								continue;
							}
							List trimmed = new ArrayList<>(groupTokens);
							for (; (result == null || result.dates.isEmpty()) && trimmed.size() > 2;
									result = parser.parse(new GroupTokenStream(new TokenListSource(trimmed)))) {
								// Example: a 5-token group is retried as its 4-, 3- and 2-token
								// prefixes.
								trimmed = trimmed.subList(0, trimmed.size() - 1);
								TokenParser.cleanupTokens(trimmed);
							}
							if (result == null || result.dates.isEmpty()) {
								groupTokens = groupTokens.subList(1, groupTokens.size());
								final Iterator tokenIterator = groupTokens.iterator();
								while (tokenIterator.hasNext()) {
									final LexerToken next = (LexerToken) tokenIterator.next();
									if (DateTokens.START_TOKENS.contains(next.type)) {
										break;
									}
									tokenIterator.remove();
								}
								TokenParser.cleanupTokens(groupTokens);
								result = parser.parse(new GroupTokenStream(new TokenListSource(groupTokens)));
							}
						}
						if (result != null && result.dates.size() > 0) {
							results.add(result);
						}
					}
					for (final DateGroupResult result : (ArrayList<DateGroupResult>) results) {
						dates.addAll(result.dates);
					}
					Log.d(AppActionsActivity.class.getSimpleName(),
							"Word: " + dateText + ", " +
							"parsed Date: " + CollectionHelpers.firstOrNull(dates));
					// Only the first date of the first group that parsed is used.
					date = (Date) CollectionHelpers.firstOrNull(dates);
					break tokens;
				}
			}
		}

		final ShareParams params = new ShareParams();
		params.put("oid", AppUtils.generateRandomId());
		// The name is capped at 1024 characters.
		params.put("name", name.length() > 1024 ? name.substring(0, 1024) : name);
		params.put("assignees", FlutterUtils.listOf(oid));
		if (date != null) {
			// The due date is sent as epoch milliseconds after rounding.
			params.put("due", AppUtils.roundDate(date, AppUtils.hasMillis(date)).getTime());
		}

		final Object[] args = new Object[2];
		final ShareParams built = params.build();
		// The first argument is the current user's oid with a ":" prefix. The new task gets a
		// fresh random oid and is assigned to that user.
		args[0] = ":".concat(oid);
		args[1] = built;
		RemoteApi.call(this, "tsk.add", Lists.asList(args), null)
				.thenApply(new DispatchMapper(1, new ResultMapper(0)))
				.handle(new ErrorHandlerAdapter(0, new ErrorHandler(0)))
				.thenAccept(new ResultConsumer(1, new ResultCallback(0, this, date)));
	}
}

/*
 * Renders a numeric input between a decrement button and an increment button, with the shown text
 * held in an r0_2 state object that the buttons and the text field both read and write.
 * SofiaInputWithStepper resolves its defaults and decides whether it may skip. It then emits the
 * decrement button, FormInput.SofiaInput and the increment button, in that order. A button press
 * goes through decrement or increment, which parse the current text, apply the step, clamp to the
 * bound, format by NumberType, store the result and pass it to onValueChange, while typed text is
 * stored and forwarded unchanged. Both composables register a restart lambda that calls them again
 * with their resolved arguments.
 */
package ui.form;

import A.T_2;
import A.V_2;
import A.W_2;

import R0.O_2;

import S.i0_2;

import V.G0_2;
import V.h1_2;
import V.v0_2;

import Y.E1_2;
import Y.M0_2;
import Y.Y0_2;
import Y.o1_2;
import Y.r0_2;

public abstract class SyncStep {
   /**
    * Each parameter owns a 3-bit group in $changed and $dirty: value uses mask 14, label uses 112,
    * and each later parameter's mask is shifted left by 3; colors and onValueChange continue in
    * $changed1. Bit n of defaultsMask marks parameter n as omitted, which fixes its dirty group to
    * 6 and later substitutes the default. Example: defaultsMask 8 means step was omitted, so
    * $dirty gains 3072 and step1 becomes 1.0.
    */
   public static final void SofiaInputWithStepper(String value, final String label, NumberType type, double step, Double min, Double max, float buttonWidth, boolean fallbackEnabled, androidx.compose.ui.d_2 modifier, String customText, O_2 colors, final F9.l_2 onValueChange, Y.m_2 composer, final int $changed, final int $changed1, final int defaultsMask) {
      int $dirty = $changed;
      G9.p_2.g(label, "label");
      G9.p_2.g(onValueChange, "onValueChange");
      Y.m_2 $composer = composer.q(678505958);
      if ((defaultsMask & 1) != 0) {
         $dirty |= 6;
      } else if (($changed & 14) == 0) {
         // A group the caller left at 0 gets 4 if T(value) returns true, else 2; a nonzero group
         // from the caller is kept as given.
         $dirty |= $composer.T(value) ? 4 : 2;
      }

      if ((defaultsMask & 2) != 0) {
         $dirty |= 48;
      } else if (($changed & 112) == 0) {
         $dirty |= $composer.T(label) ? 32 : 16;
      }

      if ((defaultsMask & 4) != 0) {
         $dirty |= 384;
      } else if (($changed & 896) == 0) {
         $dirty |= $composer.T(type) ? 256 : 128;
      }

      if ((defaultsMask & 8) != 0) {
         $dirty |= 3072;
      } else if (($changed & 7168) == 0) {
         $dirty |= $composer.m(step) ? 2048 : 1024;
      }

      if ((defaultsMask & 16) != 0) {
         $dirty |= 24576;
      } else if (($changed & 57344) == 0) {
         $dirty |= $composer.T(min) ? 16384 : 8192;
      }

      if ((defaultsMask & 32) != 0) {
         $dirty |= 196608;
      } else if (($changed & 458752) == 0) {
         $dirty |= $composer.T(max) ? 131072 : 65536;
      }

      if ((defaultsMask & 64) != 0) {
         $dirty |= 1572864;
      } else if (($changed & 3670016) == 0) {
         $dirty |= $composer.h(buttonWidth) ? 1048576 : 524288;
      }

      if ((defaultsMask & 128) != 0) {
         $dirty |= 12582912;
      } else if (($changed & 29360128) == 0) {
         $dirty |= $composer.c(fallbackEnabled) ? 8388608 : 4194304;
      }

      if ((defaultsMask & 256) != 0) {
         $dirty |= 100663296;
      } else if (($changed & 234881024) == 0) {
         $dirty |= $composer.T(modifier) ? 67108864 : 33554432;
      }

      if ((defaultsMask & 512) != 0) {
         $dirty |= 805306368;
      } else if (($changed & 1879048192) == 0) {
         $dirty |= $composer.T(customText) ? 536870912 : 268435456;
      }

      // The second flag word codes colors (mask 14) and onValueChange (mask 112) the same way.
      int $dirty1 = $changed1;
      if ((defaultsMask & 1024) != 0) {
         $dirty1 = $changed1 | 6;
      } else if (($changed1 & 14) == 0) {
         $dirty1 = $changed1 | ($composer.T(colors) ? 4 : 2);
      }

      if ((defaultsMask & 2048) != 0) {
         $dirty1 |= 48;
      } else if (($changed1 & 112) == 0) {
         $dirty1 |= $composer.l(onValueChange) ? 32 : 16;
      }

      final String valueSource;
      final NumberType type1;
      final double step1;
      final Double min1;
      final Double max1;
      final float buttonWidth1;
      final boolean fallbackEnabled1;
      final androidx.compose.ui.d_2 modifier1;
      final String customText1;
      final O_2 colors1;
      // 306783378 is code 2 summed over all ten groups (2+16+128+...+268435456), and 18 is 2+16
      // for the two groups of $dirty1. The mask 1533916891 (91 for $dirty1) keeps bit 0 and the
      // first and third bit of each group but drops the bit worth 4, so a group coded 6 for a
      // default still matches 2 while a group coded 4 does not. A set bit 0 coming from $changed
      // breaks the match.
      if (($dirty & 1533916891) == 306783378 && ($dirty1 & 91) == 18 && $composer.t()) {
         // Every parameter is reused exactly as received here, because Java requires the final
         // locals captured by InputRestart below to be assigned on both paths.
         $composer.z();
         valueSource = value;
         type1 = type;
         step1 = step;
         min1 = min;
         max1 = max;
         buttonWidth1 = buttonWidth;
         fallbackEnabled1 = fallbackEnabled;
         modifier1 = modifier;
         customText1 = customText;
         colors1 = colors;
      } else {
         // Defaults: value "0", type INTEGER, step 1.0, no bounds, fallbackEnabled true and colors
         // null; a null colors1 is replaced by a theme style further down.
         if ((defaultsMask & 1) != 0) {
            valueSource = "0";
         } else {
            valueSource = value;
         }

         if ((defaultsMask & 4) != 0) {
            type1 = NumberType.INTEGER;
         } else {
            type1 = type;
         }

         if ((defaultsMask & 8) != 0) {
            step1 = 1.0;
         } else {
            step1 = step;
         }

         if ((defaultsMask & 16) != 0) {
            min1 = null;
         } else {
            min1 = min;
         }

         if ((defaultsMask & 32) != 0) {
            max1 = null;
         } else {
            max1 = max;
         }

         if ((defaultsMask & 64) != 0) {
            buttonWidth1 = d1.h_2.m(48);
         } else {
            buttonWidth1 = buttonWidth;
         }

         if ((defaultsMask & 128) != 0) {
            fallbackEnabled1 = true;
         } else {
            fallbackEnabled1 = fallbackEnabled;
         }

         if ((defaultsMask & 256) != 0) {
            modifier1 = androidx.compose.ui.d_2.a_5;
         } else {
            modifier1 = modifier;
         }

         if ((defaultsMask & 512) != 0) {
            customText1 = null;
         } else {
            customText1 = customText;
         }

         if ((defaultsMask & 1024) != 0) {
            colors1 = null;
         } else {
            colors1 = colors;
         }

         if (Y.p_2.H()) {
            Y.p_2.Q(678505958, $dirty, $dirty1, "com.example.appsofia.ui.theme.form.SofiaInputWithStepper (SofiaInputWithStepper.kt:50)");
         }

         // Only INTEGER and decimal are accepted; any other NumberType throws before anything is
         // emitted.
         if (type1 != NumberType.INTEGER && type1 != NumberType.decimal) {
            throw new IllegalArgumentException("SofiaInputWithStepper solo soporta tipos int y decimal");
         }

         // The composition local overrides the enabled flag passed in
         Boolean stepperEnabled = (Boolean) $composer.A(SofiaFormLocals.getSofiaLocal());
         // A null from SofiaFormLocals leaves the decision to fallbackEnabled1; this flag gates
         // both buttons, while SofiaInput is handed fallbackEnabled1 directly.
         boolean enabled;
         if (stepperEnabled != null) {
            enabled = stepperEnabled;
         } else {
            enabled = fallbackEnabled1;
         }

         // The text state is rebuilt only when T(customText1) returns true or the slot holds the
         // Y.m_2.a.a() sentinel. Its start value is customText1 if that is present, else
         // valueSource. value itself is not a key here.
         boolean textChanged = $composer.T(customText1);
         Object text$delegate = $composer.f();
         if (textChanged || text$delegate == Y.m_2.a.a()) {
            text$delegate = o1_2.g(customText1 == null ? valueSource : customText1, null, 2, null);
            $composer.J(text$delegate);
         }

         final r0_2 text$delegate2 = (r0_2) text$delegate;
         I0.F_2 rowPolicy = T_2.b(A.b_2.a.o(d1.h_2.m(4)), l0.c_2.a.i(), $composer, 54);
         int compositeKeyHash = Y.j_2.a($composer, 0);
         Y.y_2 localMap = $composer.E();
         androidx.compose.ui.d_2 materializedModifier = androidx.compose.ui.c_2.e($composer, modifier1);
         K0.g_2.a_2 nodeCompanion = K0.g_2.a_5;
         F9.a_2 nodeFactory = nodeCompanion.a();
         if ($composer.u() == null) {
            Y.j_2.c();
         }

         $composer.s();
         if ($composer.n()) {
            $composer.N(nodeFactory);
         } else {
            $composer.G();
         }

         Y.m_2 updater = E1_2.a($composer);
         E1_2.b(updater, rowPolicy, nodeCompanion.c());
         E1_2.b(updater, localMap, nodeCompanion.e());
         F9.p_2 setCompositeKeyHash = nodeCompanion.b();
         if (updater.n() || !G9.p_2.c(updater.f(), compositeKeyHash)) {
            updater.J(compositeKeyHash);
            updater.g(compositeKeyHash, setCompositeKeyHash);
         }

         E1_2.b(updater, materializedModifier, nodeCompanion.d());
         W_2 rowScope = W_2.a;
         // The decrement action captures the text state, step, min, type and callback, so it is
         // rebuilt when T flags any of these five; the loop uses |= so all five T calls run on
         // every pass.
         Object[] decrementKeys = {text$delegate2, step1, min1, type1, onValueChange};
         boolean decrementChanged = false;
         for (int i = 0; i < 5; i++) {
            decrementChanged |= $composer.T(decrementKeys[i]);
         }

         Object decrementCached = $composer.f();
         if (decrementChanged || decrementCached == Y.m_2.a.a()) {
            final class DecrementAction extends G9.q_2 implements F9.a_2 {
               DecrementAction() {
                  super(0);
               }

               public final void invoke() {
                  // Goes through decrement so that this action and the public entry share one set
                  // of step, clamp and format rules.
                  SyncStep.decrement(step1, min1, onValueChange, text$delegate2, type1);
               }

               @Override
               public Object e() {
                  invoke();
                  return t9.B_2.a;
               }
            }
            decrementCached = new DecrementAction();
            $composer.J(decrementCached);
         }

         F9.a_2 onDecrement = (F9.a_2) decrementCached;
         // The minus button is off at or below min: text "0" with min 0.0 reads as 0.0, which is
         // not greater than 0.0. Text that reads as 0.0 by fallback is treated the same way.
         boolean decrementEnabled = enabled && (min1 == null || readNumber(text$delegate2) > min1);
         androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
         // $changed 24576 sets the text group to code 6, and $changed1 480 (32+64+128+256) marks
         // all four colors as omitted, so the 0L arguments are replaced by theme colors inside
         // buildStepperButton.
         buildStepperButton(onDecrement, decrementEnabled, androidx.compose.foundation.layout.r_2.d(androidx.compose.foundation.layout.r_2.v(modifierCompanion, buttonWidth1), 0.0F, 1, null), i0_2.a(P.a_2.a.a()), "Decrementar", 0L, 0L, 0L, 0L, $composer, 24576, 480);
         androidx.compose.ui.d_2 inputModifier = V_2.b(rowScope, modifierCompanion, 1.0F, false, 2, null);
         String currentText = readText(text$delegate2);
         $composer.e(517083633);
         // A null colors1 falls back to a style built by O_2.c from theme values; a non-null
         // colors1 is used as given.
         O_2 inputStyle = colors1 == null ? O_2.c(G0_2.a.c($composer, G0_2.b).b(), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, c1.j_2.b.a(), 0, 0L, null, null, null, 0, 0, null, 16744447, null) : colors1;
         $composer.Q();
         // The typed-text handler is keyed only on the state and the callback. It stores the raw
         // string without parsing, clamping or formatting, so min and max apply only through the
         // buttons.
         boolean handlerChanged = $composer.T(text$delegate2) | $composer.T(onValueChange);
         Object handlerCached = $composer.f();
         if (handlerChanged || handlerCached == Y.m_2.a.a()) {
            final class ValueChangeHandler extends G9.q_2 implements F9.l_2 {
               ValueChangeHandler() {
                  super(1);
               }

               public final void invoke(String newValue) {
                  G9.p_2.g(newValue, "newValue");
                  SyncStep.setText(text$delegate2, newValue);
                  onValueChange.i(newValue);
               }

               @Override
               public Object i(Object p1) {
                  invoke((String) p1);
                  return t9.B_2.a;
               }
            }
            handlerCached = new ValueChangeHandler();
            $composer.J(handlerCached);
         }

         F9.l_2 onTextChange = (F9.l_2) handlerCached;
         // $dirty & 1022 keeps the value, label and type groups where they are. $dirty >> 12 &
         // 7168 moves the fallbackEnabled group (mask 29360128, bits 22-24) down to bits 10-12,
         // SofiaInput's fourth group.
         FormInput.SofiaInput(valueSource, label, type1, fallbackEnabled1, inputModifier, null, currentText, inputStyle, onTextChange, $composer, $dirty >> 12 & 7168 | $dirty & 1022, 32);
         Object[] incrementKeys = {text$delegate2, step1, max1, type1, onValueChange};
         boolean incrementChanged = false;
         for (int i = 0; i < 5; i++) {
            incrementChanged |= $composer.T(incrementKeys[i]);
         }

         Object incrementCached = $composer.f();
         if (incrementChanged || incrementCached == Y.m_2.a.a()) {
            final class IncrementAction extends G9.q_2 implements F9.a_2 {
               IncrementAction() {
                  super(0);
               }

               public final void invoke() {
                  SyncStep.increment(step1, max1, onValueChange, text$delegate2, type1);
               }

               @Override
               public Object e() {
                  invoke();
                  return t9.B_2.a;
               }
            }
            incrementCached = new IncrementAction();
            $composer.J(incrementCached);
         }

         // Mirrors the decrement side: the button is enabled only while the parsed text is below
         // max, and the action is keyed on max instead of min.
         buildStepperButton((F9.a_2) incrementCached, enabled && (max1 == null || readNumber(text$delegate2) < max1), androidx.compose.foundation.layout.r_2.d(androidx.compose.foundation.layout.r_2.v(androidx.compose.ui.d_2.a_5, buttonWidth1), 0.0F, 1, null), S.b_2.a(P.a_2.a.a()), "Incrementar", 0L, 0L, 0L, 0L, $composer, 24576, 480);
         $composer.R();
         if (Y.p_2.H()) {
            Y.p_2.P();
         }
      }

      // A null restart scope ends the call; otherwise InputRestart is registered, which re-invokes
      // this method with the resolved locals and the same defaultsMask.
      Y0_2 restartScope = $composer.w();
      if (restartScope == null) {
         return;
      }

      final class InputRestart extends G9.q_2 implements F9.p_2 {
         InputRestart() {
            super(2);
         }

         public final void invoke(Y.m_2 $composer, int $force) {
            // $changed | 1 sets bit 0, which the skip mask checks, before the value passes through
            // M0_2.a.
            SyncStep.SofiaInputWithStepper(valueSource, label, type1, step1, min1, max1, buttonWidth1, fallbackEnabled1, modifier1, customText1, colors1, onValueChange, $composer, M0_2.a($changed | 1), M0_2.a($changed1), defaultsMask);
         }

         @Override
         public Object o(Object p1, Object p2) {
            invoke((Y.m_2) p1, ((Number) p2).intValue());
            return t9.B_2.a;
         }
      }
      restartScope.a(new InputRestart());
   }

   /**
    * The cast to String matches every write in this class, because the initial value and every
    * writeText argument are Strings.
    */
   private static final String readText(r0_2 $this$readText) {
      return (String) $this$readText.getValue();
   }

   private static final void writeText(r0_2 $this$writeText, String value) {
      $this$writeText.setValue(value);
   }

   /**
    * Uses the same 3-bit coding for nine parameters, but here $changed1 is the defaults word: bits
    * 1 to 16 cover onClick through text, and bits 32, 64, 128 and 256 mark color1 to color4 as
    * omitted.
    */
   private static final void buildStepperButton(final F9.a_2 onClick, final boolean enabled, androidx.compose.ui.d_2 modifier, final y0.d_2 interactionSource, final String text, long color1, long color2, long color3, long color4, Y.m_2 composer, final int $changed, final int $changed1) {
      int $dirty = $changed;
      Y.m_2 $composer = composer.q(1169412876);
      if (($changed1 & 1) != 0) {
         $dirty |= 6;
      } else if (($changed & 14) == 0) {
         $dirty |= $composer.l(onClick) ? 4 : 2;
      }

      if (($changed1 & 2) != 0) {
         $dirty |= 48;
      } else if (($changed & 112) == 0) {
         $dirty |= $composer.c(enabled) ? 32 : 16;
      }

      androidx.compose.ui.d_2 modifier1 = modifier;
      if (($changed1 & 4) != 0) {
         $dirty |= 384;
      } else if (($changed & 896) == 0) {
         $dirty |= $composer.T(modifier) ? 256 : 128;
      }

      if (($changed1 & 8) != 0) {
         $dirty |= 3072;
      } else if (($changed & 7168) == 0) {
         $dirty |= $composer.T(interactionSource) ? 2048 : 1024;
      }

      if (($changed1 & 16) != 0) {
         $dirty |= 24576;
      } else if (($changed & 57344) == 0) {
         $dirty |= $composer.T(text) ? 16384 : 8192;
      }

      // For an omitted color the group is forced to code 2 because the real color is only known
      // after the theme lookup below; j is consulted only for an explicit color.
      if (($changed & 458752) == 0) {
         $dirty |= ($changed1 & 32) == 0 && $composer.j(color1) ? 131072 : 65536;
      }

      if (($changed & 3670016) == 0) {
         $dirty |= ($changed1 & 64) == 0 && $composer.j(color2) ? 1048576 : 524288;
      }

      if (($changed & 29360128) == 0) {
         $dirty |= ($changed1 & 128) == 0 && $composer.j(color3) ? 8388608 : 4194304;
      }

      if (($changed & 234881024) == 0) {
         $dirty |= ($changed1 & 256) == 0 && $composer.j(color4) ? 67108864 : 33554432;
      }

      // 38347922 is code 2 summed over nine groups (2+16+...+33554432).
      if (($dirty & 191739611) == 38347922 && $composer.t()) {
         $composer.z();
      } else {
         $composer.p();
         if (($changed & 1) != 0 && !$composer.F()) {
            $composer.z();
            if (($changed1 & 32) != 0) {
               // -458753 is ~458752, which clears color1's group; the next three masks clear the
               // groups of color2 to color4 in the same way.
               $dirty &= -458753;
            }

            if (($changed1 & 64) != 0) {
               $dirty &= -3670017;
            }

            if (($changed1 & 128) != 0) {
               $dirty &= -29360129;
            }

            if (($changed1 & 256) != 0) {
               $dirty &= -234881025;
            }
         } else {
            if (($changed1 & 4) != 0) {
               modifier1 = androidx.compose.ui.d_2.a_5;
            }

            // Omitted colors come from G0_2.a.a(...): L() fills color1, B() color2, Y() color3 and
            // F() color4.
            if (($changed1 & 32) != 0) {
               color1 = G0_2.a.a($composer, G0_2.b).L();
               $dirty &= -458753;
            }

            if (($changed1 & 64) != 0) {
               color2 = G0_2.a.a($composer, G0_2.b).B();
               $dirty &= -3670017;
            }

            if (($changed1 & 128) != 0) {
               color3 = G0_2.a.a($composer, G0_2.b).Y();
               $dirty &= -29360129;
            }

            if (($changed1 & 256) != 0) {
               color4 = G0_2.a.a($composer, G0_2.b).F();
               $dirty &= -234881025;
            }
         }

         $composer.S();
         if (Y.p_2.H()) {
            Y.p_2.Q(1169412876, $dirty, -1, "com.example.appsofia.ui.theme.form.StepperButton (SofiaInputWithStepper.kt:167)");
         }

         androidx.compose.ui.d_2 sizedModifier = androidx.compose.foundation.layout.r_2.i(modifier1, d1.h_2.m(55));
         // enabled picks color1 and color2 for container and content, otherwise color3 and color4;
         // a disabled minus button, for example, uses color3 behind and color4 for its content.
         // The value given to d1.h_2.m is 2 for both elevations when enabled and 0 otherwise.
         long containerColor = enabled ? color1 : color3;
         long contentColor = enabled ? color2 : color4;
         H.a_2 shape = G0_2.a.b($composer, G0_2.b).e();
         float tonalElevation = d1.h_2.m(enabled ? (float) 2 : 0);
         float shadowElevation = d1.h_2.m(enabled ? (float) 2 : 0);
         // color2, color4 and $dirty are reassigned above, so Java needs these final copies before
         // ButtonContent can capture them.
         final long enabledIconColor = color2;
         final long disabledIconColor = color4;
         final int dirtyFlags = $dirty;
         final class ButtonContent extends G9.q_2 implements F9.p_2 {
            ButtonContent() {
               super(2);
            }

            public final void invoke(Y.m_2 $composer, int $force) {
               if (($force & 11) == 2 && $composer.t()) {
                  $composer.z();
                  return;
               }

               if (Y.p_2.H()) {
                  Y.p_2.Q(-714823535, $force, -1, "com.example.appsofia.ui.theme.form.StepperButton.<anonymous> (SofiaInputWithStepper.kt:185)");
               }

               androidx.compose.ui.d_2 fillModifier = androidx.compose.foundation.layout.r_2.f(androidx.compose.ui.d_2.a_5, 0.0F, 1, null);
               // The z.k_2.a() value is stored once, when the slot holds the sentinel, and is not
               // keyed on any parameter.
               Object interaction = $composer.f();
               if (interaction == Y.m_2.a.a()) {
                  interaction = z.k_2.a();
                  $composer.J(interaction);
               }

               // enabled and onClick are passed together to androidx.compose.foundation.d_2.b,
               // applied to the modifier from r_2.f inside the content, not to sizedModifier.
               androidx.compose.ui.d_2 clickableModifier = androidx.compose.foundation.d_2.b(fillModifier, (z.l_2) interaction, h1_2.c(false, 0.0F, 0L, 7, null), enabled, null, null, onClick, 24, null);
               l0.c_2 alignment = l0.c_2.a.e();
               I0.F_2 boxPolicy = androidx.compose.foundation.layout.d_2.h(alignment, false);
               int compositeKeyHash = Y.j_2.a($composer, 0);
               Y.y_2 localMap = $composer.E();
               androidx.compose.ui.d_2 materializedModifier = androidx.compose.ui.c_2.e($composer, clickableModifier);
               K0.g_2.a_2 nodeCompanion = K0.g_2.a_5;
               F9.a_2 nodeFactory = nodeCompanion.a();
               if ($composer.u() == null) {
                  Y.j_2.c();
               }

               $composer.s();
               if ($composer.n()) {
                  $composer.N(nodeFactory);
               } else {
                  $composer.G();
               }

               Y.m_2 updater = E1_2.a($composer);
               E1_2.b(updater, boxPolicy, nodeCompanion.c());
               E1_2.b(updater, localMap, nodeCompanion.e());
               F9.p_2 setCompositeKeyHash = nodeCompanion.b();
               if (updater.n() || !G9.p_2.c(updater.f(), compositeKeyHash)) {
                  updater.J(compositeKeyHash);
                  updater.g(compositeKeyHash, setCompositeKeyHash);
               }

               E1_2.b(updater, materializedModifier, nodeCompanion.d());
               androidx.compose.foundation.layout.f_2 boxScope = androidx.compose.foundation.layout.f_2.a;
               // dirtyFlags >> 9 & 126 shifts the interactionSource group (mask 7168) down to 14
               // and the text group (mask 57344) down to 112, the first two groups of v0_2.b. The
               // color follows enabled just as contentColor does.
               v0_2.b(interactionSource, text, null, !enabled ? disabledIconColor : enabledIconColor, $composer, dirtyFlags >> 9 & 126, 4);
               $composer.R();
               if (Y.p_2.H()) {
                  Y.p_2.P();
               }
            }

            @Override
            public Object o(Object p1, Object p2) {
               invoke((Y.m_2) p1, ((Number) p2).intValue());
               return t9.B_2.a;
            }
         }
         V.E1_2.a(sizedModifier, shape, containerColor, contentColor, tonalElevation, shadowElevation, null, g0.c_2.b($composer, -714823535, true, new ButtonContent()), $composer, 12582912, 64);
         if (Y.p_2.H()) {
            Y.p_2.P();
         }
      }

      Y0_2 restartScope = $composer.w();
      if (restartScope == null) {
         return;
      }

      // modifier1 and the colors may have been replaced above, so final copies of the resolved
      // values are captured; ButtonRestart passes $changed1 unchanged, so the default bits still
      // apply on the next call.
      final androidx.compose.ui.d_2 restartModifier = modifier1;
      final long restartColor1 = color1;
      final long restartColor2 = color2;
      final long restartColor3 = color3;
      final long restartColor4 = color4;
      final class ButtonRestart extends G9.q_2 implements F9.p_2 {
         ButtonRestart() {
            super(2);
         }

         public final void invoke(Y.m_2 $composer, int $force) {
            SyncStep.StepperButton(onClick, enabled, restartModifier, interactionSource, text, restartColor1, restartColor2, restartColor3, restartColor4, $composer, M0_2.a($changed | 1), $changed1);
         }

         @Override
         public Object o(Object p1, Object p2) {
            invoke((Y.m_2) p1, ((Number) p2).intValue());
            return t9.B_2.a;
         }
      }
      restartScope.a(new ButtonRestart());
   }

   /**
    * Subtracts step from the parsed text and clamps at min. Text "3", step 1.0 and min 0.0 give
    * 2.0, written "2" for INTEGER; text "0.5" gives -0.5, which is clamped to 0.0 and written "0"
    * for INTEGER or "0.0" for decimal. The state is written before onChange runs, so a callback
    * that reads it sees the new text.
    */
   private static final void decrementValue(double step, Double min, F9.l_2 onChange, r0_2 valueState, NumberType type) {
      double base = readNumber(valueState) - step;
      String formatted = formatValue(type, min != null && base < min.doubleValue() ? min.doubleValue() : base);
      writeText(valueState, formatted);
      onChange.i(formatted);
   }

   /**
    * Public entry used by DecrementAction; it forwards every argument to decrementValue unchanged.
    */
   public static final void decrement(double step, Double min, F9.l_2 onChange, r0_2 valueState, NumberType type) {
      decrementValue(step, min, onChange, valueState, type);
   }

   /**
    * Works like decrementValue but adds the step and clamps at max: text "9", step 2.0 and max
    * 10.0 give 11.0, which is clamped to 10.0 and written "10" for INTEGER.
    */
   private static final void incrementValue(double step, Double max, F9.l_2 onChange, r0_2 valueState, NumberType type) {
      double base = readNumber(valueState) + step;
      String formatted = formatValue(type, max != null && base > max.doubleValue() ? max.doubleValue() : base);
      writeText(valueState, formatted);
      onChange.i(formatted);
   }

   public static final void increment(double step, Double max, F9.l_2 onChange, r0_2 valueState, NumberType type) {
      incrementValue(step, max, onChange, valueState, type);
   }

   /**
    * A null result from P9.n_2.f becomes 0.0, so a button press on such text steps from zero.
    */
   private static final double readNumber(r0_2 $this$readNumber) {
      Double parsed = P9.n_2.f(readText($this$readNumber));
      if (parsed != null) {
         return parsed;
      }

      return 0.0;
   }

   /**
    * INTEGER casts to int, which truncates toward zero (2.9 gives "2", -2.9 gives "-2") and
    * saturates at the int range; decimal keeps Double's own string form, so 3.0 stays "3.0".
    */
   private static final String formatValue(NumberType type, double value) {
      switch (type) {
         case INTEGER:
            return String.valueOf((int) value);
         case decimal:
            return String.valueOf(value);
         default:
            return String.valueOf(value);
      }
   }

   /**
    * Public wrapper around writeText used by the typed-text handler; unlike the buttons it neither
    * parses nor clamps.
    */
   public static final void setText(r0_2 valueState, String value) {
      writeText(valueState, value);
   }

   /**
    * Public entry for the button, called by ButtonRestart; it forwards every argument, the flag
    * words included, to buildStepperButton.
    */
   public static final void StepperButton(F9.a_2 onClick, boolean enabled, androidx.compose.ui.d_2 modifier, y0.d_2 interactionSource, String text, long color1, long color2, long color3, long color4, Y.m_2 composer, int $changed, int $changed1) {
      buildStepperButton(onClick, enabled, modifier, interactionSource, text, color1, color2, color3, color4, composer, $changed, $changed1);
   }
}

#!/usr/bin/env bash
# Starts the app under Robolectric (its host here) against the backend stand-in, then carries out
# the user's steps given as arguments, one argument per step, e.g.
#   tools/start.sh "type login_mobile 10001" "type login_password 123456" "click 登录"
# Steps: type ID TEXT | code ID MOBILE | click ID-OR-TEXT | back | scroll ID | menu ID | wait SECONDS |
#        grant PERMISSION | deny
# After each step the screen is printed and drawn to target/screens/NN.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
printf '%s\n' "$@" > target/start-steps.txt
mvn -B -ntp -q test -Dtest=AppDriver -Dsurefire.failIfNoSpecifiedTests=false > target/start.log 2>&1 || {
  cat target/screens/transcript.txt 2>/dev/null; tail -60 target/start.log; exit 1; }
cat target/screens/transcript.txt
